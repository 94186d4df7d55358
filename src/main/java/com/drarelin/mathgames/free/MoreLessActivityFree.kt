/*
 * Ad-supported variant of MoreLessActivity, using the more-less ad unit id. The interstitial
 * exists only when AdsSettings.getState is true at creation, and gameOver shows it before the base
 * logic.
 */
package com.drarelin.mathgames.free

import android.os.Bundle
import com.drarelin.mathgames.MoreLessActivity
import com.drarelin.mathgames.R

/**
 * Game with expression which need compare with each other
 */
class MoreLessActivityFree : MoreLessActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    /**
     * This override is public, so other code can end the game directly; the ad still comes before
     * the base game-over logic.
     */
    public override fun gameOver() {
        if (mAdmobInterstitial != null && mAdmobInterstitial != null)
            mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AdsSettings.getState(this))
            mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_MORE_LESS_ID))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
