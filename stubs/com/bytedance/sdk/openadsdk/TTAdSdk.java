/*
 * Stand-in for the Pangle ad SDK, which no registry serves: only the members this app calls, and
 * no ads are served (see README).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Succeeds once init has been given a config; there is no network to reach. */
    public static void start(Callback callback) {
        ready = config != null;
        if (ready) callback.success();
        else callback.fail(4000, "init not called");
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Activity activity) {
                // Each load here fails at once through onError, unlike the SDK, which fetches and
                // loads an ad.
                return (adSlot, listener) -> listener.onError(20001, "no ad to serve");
            }
        };
    }
}
