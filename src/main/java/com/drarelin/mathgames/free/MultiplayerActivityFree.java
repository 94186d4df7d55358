/*
 * Adds an interstitial ad to the multiplayer screen; the ad object exists only when
 * AdsSettings.getState returns true in onCreate, and each restart either shows an ad that has
 * already loaded or starts loading one.
 */
package com.drarelin.mathgames.free;

import android.os.Bundle;

import com.drarelin.mathgames.MultiplayerActivity;
import com.drarelin.mathgames.R;

public class MultiplayerActivityFree extends MultiplayerActivity {

    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this))
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_MULTIPLAYER_ID));
    }

    @Override
    protected void restart() {
        // A null field means ads were off at creation; when the ad is not ready, loading it now
        // lets a later restart show it, and the parent restart runs in every case.
        if (mAdmobInterstitial!=null) {
            if (mAdmobInterstitial.isLoaded()) {
                mAdmobInterstitial.showAd();
            } else {
                mAdmobInterstitial.loadAd();
            }
        }
        super.restart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
