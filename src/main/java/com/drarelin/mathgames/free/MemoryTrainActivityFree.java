package com.drarelin.mathgames.free;

import android.os.Bundle;

import com.drarelin.mathgames.MemoryTrainActivity;
import com.drarelin.mathgames.R;

/**
 * Free variant of MemoryTrainActivity. It creates an interstitial for the memory ad unit only when
 * AdsSettings.getState allows ads, and shows it just before the base game-over handling.
 */
public class MemoryTrainActivityFree extends MemoryTrainActivity {
    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void gameOver(){
        // The interstitial stays null when ads are off, which is what suppresses the ad.
        if(mAdmobInterstitial != null) {
            mAdmobInterstitial.showAd();
        }
        super.gameOver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this)) {
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_MEMORY_ID));
        }
    }

    /**
     * These lifecycle overrides only delegate upward.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
