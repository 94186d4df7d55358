/*
 * Gives its answer as a constant, reading no preference or purchase state, so every caller gets
 * the same result.
 */
package com.drarelin.mathgames.free;

import android.content.Context;

/**
 * Whether the free screens show ads. Only the paid app is free of them, and nothing in this one
 * can buy it, so the answer is always that of an unpaid install: ads on.
 */
public class AdsSettings {

    public static boolean getState(Context context) {
        return true;
    }
}
