/*
 * Free sort game that keeps an interstitial, created only when AdsSettings.getState was true in
 * onCreate, and shows it just before the parent exit runs; with ads off the field stays null and
 * exit behaves as in the parent.
 */
package com.drarelin.mathgames.free;

import android.os.Bundle;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.SortActivity;

public class SortActivityFree extends SortActivity {

    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this))
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_SORT_ID));
    }

    @Override
    protected void exit() {
        if (mAdmobInterstitial!=null) mAdmobInterstitial.showAd();
        super.exit();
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
