/*
 * Ad-supported variant of TrueFalseActivity. An interstitial is built in onCreate when
 * AdsSettings.getState is true, and gameOver shows it before passing timeOver on to the base
 * implementation.
 */
package com.drarelin.mathgames.free

import android.os.Bundle
import com.drarelin.mathgames.R
import com.drarelin.mathgames.TrueFalseActivity

class TrueFalseActivityFree : TrueFalseActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    /**
     * timeOver is passed on unchanged; the ad is shown the same way whichever way the game ended.
     */
    override fun gameOver(timeOver: Boolean) {
        if (mAdmobInterstitial != null)
            mAdmobInterstitial?.showAd()
        super.gameOver(timeOver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AdsSettings.getState(this))
            mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_TRUE_FALSE_ID))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
