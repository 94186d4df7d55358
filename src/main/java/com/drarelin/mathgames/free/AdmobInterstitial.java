/*
 * Holds an ad unit id and context for interstitial ads. The constructor stores both and calls
 * loadAd, the free menu calls initAds when it is created, and the game activities call showAd at
 * game over. isLoaded reports false in every case.
 */
package com.drarelin.mathgames.free;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class AdmobInterstitial {
    private final String mAdId;
    private final Context context;
    /**
     * These static fields are shared by every instance, not kept per ad unit.
     */
    private static boolean adBlock = false;
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The delay is counted in seconds.
     */
    private static int DELAY_SEC = 90; // seconds

    public AdmobInterstitial(final Context context, String adId) {
        mAdId = adId;
        this.context = context;
        loadAd();
    }


    public boolean isLoaded() {
        return false;
    }

    public static void initAds(AppCompatActivity activity) {

    }

    public void loadAd() {

    }

    public void showAd() {

    }

    private static void showAdDelayed(){

    }


    private final static String appKey = "YOUR_IRONSOURCE_APP_KEY";
}
