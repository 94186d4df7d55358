/*
 * Builds a phone-style keypad in code as a grid of four rows by three columns, each cell width/3
 * by height/4. Digits 1 to 9 fill the top three rows, 0 sits bottom-centre, backspace bottom-left
 * and return bottom-right. Callers attach behaviour through the three setters, and all ten digit
 * buttons share one listener.
 */
package com.drarelin.mathgames;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class NineKeyboard extends RelativeLayout{
    Button[] btns = new Button[10];
    ImageButton btnBackSpace, btnReturn;

    public NineKeyboard(Context context, int width, int height) {
        super(context);
        int btnHeight = height/4;
        int btnWidth = width/3;

        for(int i = 0; i < 10; i++){
            btns[i] = new Button(context);
            btns[i].setText(String.valueOf(i));
            btns[i].setBackgroundResource(R.drawable.btn_rectangle_blue_small);
            btns[i].setTextColor(ContextCompat.getColor(context, R.color.white_80));
            // Text is half the button height, in pixels.
            btns[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)btnHeight)/2);
            btns[i].setTypeface(Typeface.SANS_SERIF);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
            params.addRule(ALIGN_PARENT_BOTTOM);
            if(i == 0){
                params.leftMargin = btnWidth;
                params.bottomMargin = 0;
            }else {
                // Integer division turns i into a row counted up from the bottom: 1 to 3 give 3, 4
                // to 6 give 2 and 7 to 9 give 1, while (i - 1) % 3 gives columns 0, 1, 2, so 1 2 3
                // is the top row.
                params.bottomMargin = btnHeight * ((12 - i) / 3);
                params.leftMargin = btnWidth * ((i - 1) % 3);
            }
            addView(btns[i], params);
        }

        btnBackSpace = new ImageButton(context);
        btnBackSpace.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        btnBackSpace.setImageResource(R.drawable.ic_backspace);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        params.leftMargin = 0;
        params.bottomMargin = 0;
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(btnBackSpace, params);

        btnReturn = new ImageButton(context);
        btnReturn.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        btnReturn.setImageResource(R.drawable.ic_return);
        params = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        params.leftMargin = 2*btnWidth;
        params.bottomMargin = 0;
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(btnReturn, params);
    }

    public void setBackspaceOnClickListener(View.OnClickListener listener){
        btnBackSpace.setOnClickListener(listener);
    }

    public void setNumberOnClickListener(View.OnClickListener listener){
        // The same listener serves all ten digits, so it must tell them apart by the clicked view,
        // for example by its text.
        for(Button b:btns){
            b.setOnClickListener(listener);
        }
    }

    public void setReturnOnClickListener(View.OnClickListener listener){
        btnReturn.setOnClickListener(listener);
    }
}
