/*
 * Renders one numbered tile: a text view whose background colour is looked up in colorMap by the
 * tile value, and whose text size shrinks as the number gets longer. setValue and clearImage
 * either apply a change at once or post it with postDelayed. Each of them first cancels both
 * pending runnables, so only the latest request takes effect. setSize must be called before
 * setValue, because the text size is worked out from size at the moment the value is applied.
 */
package com.drarelin.mathgames.numbers2048;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.R;

public class FitImage extends AppCompatTextView {
    /**
     * Keys are 0 and powers of two up to 8388608. SparseIntArray.get returns 0 for a value with no
     * entry. Some large keys reuse the same colour integer as smaller ones, for example 262144 and
     * 16.
     */
    static final SparseIntArray colorMap = new SparseIntArray();
    static {
        colorMap.put(0, 542669471);
        colorMap.put(2, -6759339);
        colorMap.put(4, -10699036);
        colorMap.put(8, -14786);
        colorMap.put(16, -2333355);
        colorMap.put(32, -10892410);
        colorMap.put(64, -1206966);
        colorMap.put(128, -1611134);
        colorMap.put(256, -12738165);
        colorMap.put(512, -1606060);
        colorMap.put(1024, -13338661);
        colorMap.put(2048, -744437);

        colorMap.put(4096, -6980723);
        colorMap.put(8192, -10510688);
        colorMap.put(16384, -2708776);
        colorMap.put(32768, -11965797);
        colorMap.put(65536, -6504708);
        colorMap.put(131072, -15505398);
        colorMap.put(262144, -2333355);
        colorMap.put(524288, -6759339);
        colorMap.put(1048576, -1206966);
        colorMap.put(2097152, -1611134);
        colorMap.put(4194304, -10892410);
        colorMap.put(8388608, -10699036);
    }

    /**
     * Tile edge in pixels, used only to derive the text size; it stays 48 until setSize is called.
     */
    int size = 48;
    private int value;

    public FitImage(Context context) {
        super(context);
        init(context);
    }

    public FitImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets value to 0 at once even when hiding is delayed, so getValue reports 0 while the old
     * number may still be on screen.
     */
    public void clearImage(long delay) {
        value = 0;
        removeCallbacks(run);
        removeCallbacks(runClear);

        if (delay == 0) {
            setVisibility(View.INVISIBLE);
        } else {
            postDelayed(runClear, delay);
        }
    }

    public int getValue() {
        return value;
    }

    void init(Context context) {
        setBackgroundResource(R.drawable.im2048);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.white_90));
        clearImage(0);
    }

    /**
     * Delayed half of setValue. It reads value when it runs, not when it was posted. The cast
     * needs the background set in init to be a GradientDrawable.
     */
    final Runnable run = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
            ((GradientDrawable)getBackground()).setColor(colorMap.get(value));
            if (value == 0) {
                setText("");
            } else {
                setText(String.valueOf(value));
                setNumberSize(value);
            }
        }
    };

    final Runnable runClear = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Uses integer division by digit range: with size 48, 2048 gets 16 px, 12345 gets 12 px and
     * 2097152 gets 9 px.
     */
    void setNumberSize(int value) {
        if (value < 10000) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 3);
        } else if (value < 1000000) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 4);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 5);
        }
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setValue(int value, long delay) {
        // The view becomes visible immediately even when the colour and text change is delayed, so
        // it shows its previous content until run fires.
        setVisibility(View.VISIBLE);

        this.value = value;
        removeCallbacks(run);
        removeCallbacks(runClear);

        if (delay == 0) {
            ((GradientDrawable)getBackground()).setColor(colorMap.get(this.value));
            if (value == 0) {
                setText("");
            } else {
                setText(String.valueOf(this.value));
                setNumberSize(this.value);
            }
        } else {
            postDelayed(run, delay);
        }
    }
}
