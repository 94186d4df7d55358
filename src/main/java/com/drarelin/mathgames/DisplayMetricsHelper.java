/*
 * Reads display measurements from an activity on demand and keeps no state, so each call asks the
 * system afresh.
 */
package com.drarelin.mathgames;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes the games lay their boards out by.
 */
public class DisplayMetricsHelper {

    /**
     * The real size of the activity's display in pixels.
     */
    public DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas covered by system decorations such as the navigation
        // bar.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * The height of the status bar in pixels, 0 when the system names none.
     */
    public int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and that case becomes a height of
        // 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
