/*
 * 2048 game screen for the free build. An interstitial is created in onCreate only when
 * AdsSettings.getState is true, and gameOver shows it before running the parent game-over logic;
 * with ads off the field is null and game over is unchanged.
 */
package com.drarelin.mathgames.free.numbers2048;

import android.os.Bundle;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.AdmobInterstitial;
import com.drarelin.mathgames.free.AdsSettings;
import com.drarelin.mathgames.numbers2048.Game2048Activity;

public class Game2048ActivityFree extends Game2048Activity {

    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this))
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_NUMBERS2048_ID));
    }

    @Override
    protected void gameOver() {
        if (mAdmobInterstitial!=null) mAdmobInterstitial.showAd();
        super.gameOver();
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
