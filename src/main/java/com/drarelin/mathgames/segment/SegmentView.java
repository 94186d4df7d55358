/*
 * An image view for one bar of a seven-segment digit. Its integer state and its orientation
 * together pick the drawable it shows. setState stores the state and shows blue for 1 or grey for
 * 0. setNormalState makes the same choice without changing the state, while setErrorState and
 * setRightState recolour only lit bars, to red or green. setHorizontal only stores the flag and
 * does not redraw, so it must be called before setState for the matching drawable to be chosen.
 */
package com.drarelin.mathgames.segment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarelin.mathgames.R;

public class SegmentView extends AppCompatImageView {

    /**
     * Only 0 and 1 select a drawable; any other value leaves the current image unchanged in every
     * setter.
     */
    int state;
    boolean horizontal;

    public SegmentView(Context context) {
        super(context);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getState() {
        return state;
    }

    /**
     * Bars in state 0 keep their grey image, so only the bars that make up the digit turn red.
     */
    public void setErrorState() {
        if (state == 1) {
            if (horizontal) {
                setImageResource(R.drawable.segment_horizontal_red);
            }
            else {
                setImageResource(R.drawable.segment_vertical_red);
            }
        }
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setNormalState() {
        if (state == 1) {
            if (horizontal) {
                setImageResource(R.drawable.segment_horizontal_blue);
            }
            else {
                setImageResource(R.drawable.segment_vertical_blue);
            }
        }
        else if (state == 0) {
            if (horizontal) {
                setImageResource(R.drawable.segment_horizontal_grey);
            }
            else {
                setImageResource(R.drawable.segment_vertical_grey);
            }
        }
    }

    /**
     * As with the error colour, unlit bars are left grey and only lit ones turn green.
     */
    public void setRightState() {
        if (state == 1) {
            if (horizontal) {
                setImageResource(R.drawable.segment_horizontal_green);
            }
            else {
                setImageResource(R.drawable.segment_vertical_green);
            }
        }
    }

    /**
     * The state is stored before the image is chosen, so getState reports the new value even when
     * the value matches no drawable.
     */
    public void setState(int state) {
        this.state = state;
        if (state == 1) {
            if (horizontal) {
                setImageResource(R.drawable.segment_horizontal_blue);
            }
            else {
                setImageResource(R.drawable.segment_vertical_blue);
            }
        }
        else if (state == 0) {
            if (horizontal) {
                setImageResource(R.drawable.segment_horizontal_grey);
            }
            else {
                setImageResource(R.drawable.segment_vertical_grey);
            }
        }
    }
}
