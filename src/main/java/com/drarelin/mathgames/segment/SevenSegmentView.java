/*
 * Lays out seven SegmentView bars in a RelativeLayout as one digit and converts between a digit
 * and which bars are lit. It uses a bitmask in which bit i holds the state of segments[i].
 * setValue looks up a digit's mask and sets each bar's state; getValue rebuilds the mask from the
 * bars' current states and searches the table for the matching digit. The colour methods and
 * setSegmentListener hand the call to every bar, so touch handling can change bars and getValue
 * then reads whatever pattern results.
 */
package com.drarelin.mathgames.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarelin.mathgames.R;

public class SevenSegmentView extends RelativeLayout {

    /**
     * Index order is top, upper right, lower right, bottom, lower left, upper left, centre, as
     * placed in createViews; this order is also the bit order of SEGMENT_MASK.
     */
    SegmentView[] segments = new SegmentView[7];

    /**
     * Indexed by digit 0 to 9; bit i set means segments[i] is lit. For example, 6 (binary 0000110)
     * lights only segments 1 and 2, the two right bars, giving the digit 1.
     */
    public final int[] SEGMENT_MASK = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    public SevenSegmentView(Context context) {
        super(context);
        createViews(context);
    }

    public SevenSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createViews(context);
    }

    public SevenSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createViews(context);
    }

    void createViews(Context context) {
        int width = getResources().getDimensionPixelSize(R.dimen.size_24);
        // Offset from the top-left corner to the right column and to the lower rows; the bottom
        // bar sits at twice this offset.
        int margin = getResources().getDimensionPixelSize(R.dimen.size_96) - width;
        for (int i = 0; i < segments.length; ++i) {
            segments[i] = new SegmentView(context);
        }

        // Each bar gets its own LayoutParams because each one needs different margins.
        LayoutParams top = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Orientation is set here, before any setState call, so the first image chosen is the
        // horizontal drawable.
        segments[0].setHorizontal(true);
        addView(segments[0], top);

        LayoutParams upperRight = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        upperRight.leftMargin = margin;
        addView(segments[1], upperRight);

        LayoutParams lowerRight = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lowerRight.leftMargin = margin;
        lowerRight.topMargin = margin;
        addView(segments[2], lowerRight);

        LayoutParams bottom = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bottom.topMargin = margin * 2;
        segments[3].setHorizontal(true);
        addView(segments[3], bottom);

        LayoutParams lowerLeft = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lowerLeft.topMargin = margin;
        addView(segments[4], lowerLeft);

        LayoutParams upperLeft = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addView(segments[5], upperLeft);

        LayoutParams centre = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        centre.topMargin = margin;
        segments[6].setHorizontal(true);
        addView(segments[6], centre);
    }

    /**
     * Returns -1 when the lit bars match no digit; for example, only the top bar lit gives mask 1,
     * which is not in the table.
     */
    public int getValue() {
        int mask = 0;
        for (int i = 0; i < 7; ++i) {
            // Each bar adds one bit when its state is 0 or 1, shifted to its index position.
            mask |= segments[i].getState()<<i;
        }
        for (int i = 0; i < SEGMENT_MASK.length; ++i) {
            if (mask == SEGMENT_MASK[i]) {
                return i;
            }
        }
        return -1;
    }

    public void setErrorState() {
        for (int i = 0; i < segments.length; ++i) {
            segments[i].setErrorState();
        }
    }

    public void setNormalState() {
        for (int i = 0; i < segments.length; ++i) {
            segments[i].setNormalState();
        }
    }

    public void setRightState() {
        for (SegmentView segment : segments) {
            segment.setRightState();
        }
    }

    public void setSegmentListener(View.OnTouchListener listener) {
        for (int i = 0; i < segments.length; ++i) {
            segments[i].setOnTouchListener(listener);
        }
    }

    /**
     * value must be 0 to 9; anything else throws ArrayIndexOutOfBoundsException at the table
     * lookup.
     */
    public void setValue(int value) {
        int mask = SEGMENT_MASK[value];
        int num = 1;
        for (int i = 0; i < 7; ++i) {
            // num steps through 1, 2, 4 … 64 in step with i. For value 7, mask 7 lights segments 0
            // to 2 and greys the other four.
            if ((mask & num) > 0) {
                segments[i].setState(1);
            }
            else {
                segments[i].setState(0);
            }

            num<<=1;
        }
    }
}
