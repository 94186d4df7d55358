/*
 * Builds an on-screen numeric keypad in code as a 2-row by 6-column grid. The first five columns
 * hold the ten digit buttons, and the sixth holds the clean button above the enter button. Every
 * child is placed with left and top margins measured from the layout's top-left corner. Click
 * behaviour is attached afterwards through the three listener setters.
 */
package com.drarelin.mathgames.pyramid;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.R;

public class Keyboard extends RelativeLayout {
    /**
     * COLUMNS includes the action column; NUM_COLUMNS counts only the digit columns.
     */
    static final int COLUMNS = 6;
    static final int ROWS = 2;
    static final int NUM_COLUMNS = 5;

    Button[] numbers = new Button[10];
    ImageButton clean;
    ImageButton enter;

    public Keyboard(final Context context, final int parentWidth, final int parentHeight) {
        super(context);

        // Uses integer division: a 600×200 parent gives 100×100 buttons and about 33.3 px text.
        // Pixels left over from the division stay empty at the right and bottom.
        final int btnWidth = parentWidth / COLUMNS;
        final int btnHeight = parentHeight / ROWS;
        final float textSize = btnHeight/3f;
        final int margin = 0;

        setPadding(margin, margin, margin, margin);

        for (int i=0; i<ROWS; ++i) {
            for (int j=0; j<NUM_COLUMNS; ++j) {
                LayoutParams lp = new LayoutParams(btnWidth, btnHeight);
                lp.leftMargin = j * btnWidth;
                lp.topMargin = i * btnHeight;

                // Runs from 0 to 9 across the two rows, filling all ten slots of numbers.
                final int index = i*NUM_COLUMNS+j;
                numbers[index] = new Button(context);
                numbers[index].setBackgroundResource(R.drawable.btn_rectangle_blue_small);
                numbers[index].setTextColor(ContextCompat.getColor(context, R.color.white_90));
                numbers[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Labels are index+1, so row one reads 1–5 and row two reads 6–9. The last cell of
                // row two gets 0 instead of 10.
                if (i==1 && j==NUM_COLUMNS-1) {
                    numbers[index].setText("0");
                } else {
                    numbers[index].setText(String.valueOf(index+1));
                }
                addView(numbers[index], lp);
            }
        }

        clean = new ImageButton(context);
        LayoutParams lp = new LayoutParams(btnWidth, btnHeight);
        // Sixth column, top row; enter sits below it with topMargin btnHeight.
        lp.leftMargin = btnWidth * NUM_COLUMNS;
        clean.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        clean.setImageResource(R.drawable.ic_backspace_16dp);
        addView(clean, lp);

        enter = new ImageButton(context);
        lp = new LayoutParams(btnWidth, btnHeight);
        lp.leftMargin = btnWidth * NUM_COLUMNS;
        lp.topMargin = btnHeight;
        enter.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        enter.setImageResource(R.drawable.ic_return);
        addView(enter, lp);
    }

    public void setCleanListener(View.OnClickListener listener) {
        clean.setOnClickListener(listener);
    }

    public void setEnterListener(View.OnClickListener listener) {
        enter.setOnClickListener(listener);
    }

    /**
     * One listener serves all ten digits, and the buttons differ only by their text.
     */
    public void setNumberListener(View.OnClickListener listener) {
        for (Button b : numbers) {
            b.setOnClickListener(listener);
        }
    }
}
