/*
 * Holds a grid cell's fixed row and column and a numeric state, and repaints the background
 * whenever the state is set. The constructor starts every cell in state 1, and later calls to
 * setState change its look.
 */
package com.drarelin.mathgames.symmetry;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarelin.mathgames.R;

/**
 * A cell of the symmetry grid at row i, column j. Its state sets its look: 1 an empty cell of the
 * pattern side, 2 an empty cell to tap, 3 a wrong tap, 4 a right one, 5 a filled cell of the
 * pattern, 6 a cell the player filled.
 */
public class SymmetryView extends AppCompatTextView {
    private final int i;
    private final int j;
    /**
     * Always equals the last value passed to setState, whether or not that value has a drawable of
     * its own.
     */
    private int state;

    public SymmetryView(Context context, int textSize, int i, int j) {
        super(context);
        this.i = i;
        this.j = j;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Goes through setState, so the stored state and the background agree from the moment the
        // cell exists.
        setState(1);
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the value first and then picks a background. States 2 to 6 each get their own
     * drawable. State 1 and any other value fall to the default white rectangle. For example,
     * setState(7) leaves getState() returning 7 with the white look.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 2:
                setBackgroundResource(R.drawable.rectangle_white_blue_small);
                break;
            case 3:
                setBackgroundResource(R.drawable.rectangle_red_small);
                break;
            case 4:
                setBackgroundResource(R.drawable.rectangle_green_small);
                break;
            case 5:
                setBackgroundResource(R.drawable.rectangle_blue_small);
                break;
            case 6:
                setBackgroundResource(R.drawable.rectangle_blue_selected_small);
                break;
            default:
                setBackgroundResource(R.drawable.rectangle_white_small);
        }
    }
}
