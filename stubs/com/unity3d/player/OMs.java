/*
 * Stand-in for a Unity engine start hook, which no registry serves and which this app does not
 * embed: it does nothing (see README).
 */
package com.unity3d.player;

import android.app.Activity;

public final class OMs {
    public static void onStart(Activity activity) {
    }
}
