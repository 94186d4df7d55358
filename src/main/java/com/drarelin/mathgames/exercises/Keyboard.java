/*
 * Builds an on-screen numeric keypad as a grid of three rows and six equal columns, sized from the
 * given width and height. The top row holds an input text field across the first five columns and
 * a hint button in the last. The two lower rows hold ten digit buttons in the first five columns,
 * with backspace and enter stacked in the last column. The keypad only lays out views; callers
 * attach click listeners through the setters and decide what each press does.
 */
package com.drarelin.mathgames.exercises;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.R;

public class Keyboard extends RelativeLayout {

    Button[] numbers;
    ImageButton enter, clean, hint;
    TextView inputText;

    final static int ROWS = 2;
    final static int COLUMNS = 6;
    /**
     * Digits use every column except the last one, which holds the clean, enter and hint buttons.
     */
    final static int NUM_COLUMNS = COLUMNS - 1;

    public Keyboard(Context context, int w, int h) {
        super(context);
        int columnWidth = w / COLUMNS;
        // One extra row on top holds the input field; e.g. w=600 and h=300 give 100x100 cells and
        // a digit text size of about 33 px.
        int rowHeight = h / (ROWS + 1);
        float textSize = (float) rowHeight / 3f;
        numbers = new Button[NUM_COLUMNS * ROWS];
        setPadding(0,0,0,0);
        for (int r = 0; r < ROWS; r++)
        {
            for (int c = 0; c < NUM_COLUMNS; c++) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, rowHeight);
                lp.leftMargin = columnWidth * c;
                // Digit rows start one row down, below the input field.
                lp.topMargin = rowHeight * (r + 1);
                numbers[NUM_COLUMNS * r + c] = new Button(context);
                numbers[NUM_COLUMNS * r + c].setBackgroundResource(R.drawable.btn_rectangle_blue_small);
                numbers[NUM_COLUMNS * r + c].setTextColor(ContextCompat.getColor(context,R.color.white_90));
                numbers[NUM_COLUMNS * r + c].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // The tenth and last digit slot shows 0 instead of 10, so the keys read 1 to 5 on
                // the first digit row and 6 to 9 then 0 on the second.
                if ((r == ROWS - 1) && (c == NUM_COLUMNS - 1))
                    numbers[NUM_COLUMNS * r + c].setText("0");
                else
                    numbers[NUM_COLUMNS * r + c].setText(String.valueOf(NUM_COLUMNS * r + c + 1));
                addView(numbers[NUM_COLUMNS * r + c], lp);
            }
        }

        clean = new ImageButton(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, rowHeight);
        lp.leftMargin = columnWidth * NUM_COLUMNS;
        lp.topMargin = rowHeight;
        clean.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        clean.setImageResource(R.drawable.ic_backspace_16dp);
        addView(clean, lp);

        enter = new ImageButton(context);
        lp = new RelativeLayout.LayoutParams(columnWidth, rowHeight);
        lp.leftMargin = columnWidth * NUM_COLUMNS;
        lp.topMargin = rowHeight * 2;
        enter.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        enter.setImageResource(R.drawable.ic_return);
        addView(enter, lp);

        inputText = new TextView(context);
        // No margins are set, so the field sits in the top-left corner and spans the five digit
        // columns.
        lp = new LayoutParams(columnWidth * NUM_COLUMNS, rowHeight);
        inputText.setBackgroundResource(R.drawable.rectangle_white_blue_small);
        inputText.setTextColor(ContextCompat.getColor(context,R.color.blue_dn));
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) rowHeight / 2f);
        inputText.setGravity(Gravity.CENTER_VERTICAL);
        inputText.setPadding(getResources().getDimensionPixelSize(R.dimen.size_8), 0, 0, 0);
        addView(inputText, lp);

        hint = new ImageButton(context);
        lp = new LayoutParams(columnWidth, rowHeight);
        // Same column as clean and enter, but the top margin stays zero, so it sits in the top row
        // beside the input field.
        lp.leftMargin = columnWidth * NUM_COLUMNS;
        hint.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        hint.setImageResource(R.drawable.ic_hint);
        addView(hint, lp);
    }

    public void setEnterListener(View.OnClickListener listener) {
        enter.setOnClickListener(listener);
    }

    public void setCleanListener(View.OnClickListener listener) {
        clean.setOnClickListener(listener);
    }

    /**
     * All ten digit buttons share one listener, so it must tell digits apart from the clicked view
     * itself, such as its text.
     */
    public void setNumberListener(View.OnClickListener listener) {
        for (Button number: numbers)
            number.setOnClickListener(listener);
    }

    public void setHintListener(View.OnClickListener listener) {
        hint.setOnClickListener(listener);
    }
}
