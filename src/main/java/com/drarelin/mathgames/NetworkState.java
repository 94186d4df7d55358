/*
 * Sorts the current active network into one of four int constants. It asks the connectivity
 * service on every call and caches nothing.
 */
package com.drarelin.mathgames;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, and how.
 */
public class NetworkState {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;
    public static final int OTHER = 3;

    /**
     * 0 when there is no connection, else the kind of the active one.
     */
    public int getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both end in NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NONE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            // Any other transport, such as ethernet or a VPN, maps to OTHER.
            default:
                return OTHER;
        }
    }
}
