/*
 * Ad-supported variant of MentalActivity. An interstitial is created in onCreate only when
 * AdsSettings.getState allows it, and gameOver shows it first, if it exists, then runs the base
 * game over.
 */
package com.drarelin.mathgames.free

import android.os.Bundle
import com.drarelin.mathgames.MentalActivity
import com.drarelin.mathgames.R

class MentalActivityFree : MentalActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    /**
     * The ad is shown before super.gameOver, so the base end-of-game handling still runs whether
     * or not ads are on.
     */
    override fun gameOver() {
        if (mAdmobInterstitial != null && mAdmobInterstitial != null)
            mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AdsSettings.getState(this))
            mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_MENTAL_ID))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
