/*
 * Shows one cell of the 15 board as centered white text on a blue background. Row and column are
 * fixed at construction, while setValue updates the number and the visibility together.
 */
package com.drarelin.mathgames.fifteen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.R;

/**
 * A tile of the 15 board at row i, column j. It shows its value; the empty cell (0) and a blocked
 * cell (-1) are not shown.
 */
public class NumButton extends AppCompatTextView {
    private final int i;
    private final int j;
    /**
     * Starts at 0, so a new button counts as the empty cell even though it stays visible until
     * setValue is first called.
     */
    private int value;

    public NumButton(int i, int j, Context context) {
        super(context);
        this.i = i;
        this.j = j;
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.btn_rectangle_blue_small);
        setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        setText(value > 0 ? String.valueOf(value) : "");
        // INVISIBLE rather than GONE keeps the cell's space in its parent layout.
        setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
