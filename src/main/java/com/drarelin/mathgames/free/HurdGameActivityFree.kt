/*
 * Ad-supported variant of HurdGameActivity. When AdsSettings.getState is true during onCreate, it
 * builds an interstitial with the hurdle ad unit id, and gameOver shows it before the base
 * game-over logic.
 */
package com.drarelin.mathgames.free

import android.os.Bundle
import com.drarelin.mathgames.HurdGameActivity
import com.drarelin.mathgames.R

class HurdGameActivityFree : HurdGameActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    /**
     * With ads off the field stays null, so only the base gameOver runs.
     */
    override fun gameOver() {
        if (mAdmobInterstitial != null && mAdmobInterstitial != null)
            mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AdsSettings.getState(this))
            mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_HURD_ID))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
