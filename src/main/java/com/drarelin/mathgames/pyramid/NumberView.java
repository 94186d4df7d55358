/*
 * Single cell of the pyramid grid: a text view that stores its grid coordinates (i, j), its
 * number, an active flag and a display state. Inactive cells get a blue look and ignore setState,
 * so the selected and error looks appear only on active cells. A value of zero or less shows no
 * text.
 */
package com.drarelin.mathgames.pyramid;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.R;

public class NumberView extends AppCompatTextView {
    /**
     * Values for setState; anything other than SELECTED or ERROR falls back to the normal look.
     */
    static final int NORMAL = 0;
    static final int SELECTED = 1;
    static final int ERROR = 2;

    int i, j, value;
    int state;
    /**
     * A new cell is active, with state 0 (NORMAL) and value 0.
     */
    boolean active = true;

    public NumberView(int i, int j, Context context) {
        super(context);
        setBackgroundResource(R.drawable.rectangle_white_blue_small);
        setTextColor(ContextCompat.getColor(context, R.color.blue_dn));
        setGravity(Gravity.CENTER);
        this.i = i;
        this.j = j;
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

    public boolean isActive() {
        return active;
    }

    /**
     * Switching back to active restores the normal look but leaves state unchanged.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            setBackgroundResource(R.drawable.rectangle_white_blue_small);
            setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dn));
        } else {
            setBackgroundResource(R.drawable.rectangle_blue_small);
            setTextColor(ContextCompat.getColor(getContext(), R.color.white_80));
        }
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setJ(int j) {
        this.j = j;
    }

    public void setState(int state) {
        // skip set state for an inactive value
        if (!this.active) return;

        this.state = state;
        if (state == SELECTED) {
            setBackgroundResource(R.drawable.rectangle_white_blue_selected_small);
            setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dn));
        } else if (state == ERROR) {
            setBackgroundResource(R.drawable.rectangle_red_small);
            setTextColor(ContextCompat.getColor(getContext(), R.color.white_80));
        } else {
            setBackgroundResource(R.drawable.rectangle_white_blue_small);
            setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dn));
        }
    }

    public void setValue(int value) {
        this.value = value;
        // Zero and negative values both give empty text.
        if (value > 0) {
            setText(String.valueOf(value));
        } else {
            setText("");
        }
    }

}
