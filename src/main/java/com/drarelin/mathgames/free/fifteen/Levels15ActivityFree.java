/*
 * Level list for the fifteen game that wraps level launches with an interstitial. After the parent
 * starts a level, it requests an ad. When a result comes back with request code REQUEST_LEVEL, it
 * shows the ad before the parent handles that result. The ad object exists only if
 * AdsSettings.getState was true in onCreate.
 */
package com.drarelin.mathgames.free.fifteen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.fifteen.Levels15Activity;
import com.drarelin.mathgames.free.AdmobInterstitial;
import com.drarelin.mathgames.free.AdsSettings;

public class Levels15ActivityFree extends Levels15Activity {

    /**
     * Only results with this code trigger the ad; results with other request codes pass straight
     * to the parent.
     */
    private final static int REQUEST_LEVEL = 777;
    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this))
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_FIFTEEN_ID));
    }

    @Override
    protected void startLevel(View view) {
        super.startLevel(view);
        if (mAdmobInterstitial!=null) mAdmobInterstitial.loadAd();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LEVEL) {
            if (mAdmobInterstitial!=null) mAdmobInterstitial.showAd();
        }
        super.onActivityResult(requestCode, resultCode, data);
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
