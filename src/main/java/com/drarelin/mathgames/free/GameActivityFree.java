package com.drarelin.mathgames.free;

import android.os.Bundle;

import com.drarelin.mathgames.GameActivity;
import com.drarelin.mathgames.R;

/**
 * Free variant of GameActivity. It builds an interstitial for its own ad unit only when ads are
 * enabled, and asks it to show just before the inherited game-over logic.
 */
public class GameActivityFree extends GameActivity {
    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void gameOver(){
        // The field is null when AdsSettings disabled ads in onCreate.
        if(mAdmobInterstitial != null) {
            mAdmobInterstitial.showAd();
        }
        super.gameOver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this)) {
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_GAME2_ID));
        }
    }

    /**
     * Only passes through to the base lifecycle.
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
