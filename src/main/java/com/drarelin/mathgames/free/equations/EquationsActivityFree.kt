/*
 * Adds an interstitial ad to the Equations game. onCreate builds it only when the stored ads
 * setting is on, and gameOver shows it before handing over to the parent.
 */
package com.drarelin.mathgames.free.equations

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.equations.EquationsActivity
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.free.AdsSettings

class EquationsActivityFree: EquationsActivity() {

    /**
     * Stays null when ads are off, which the safe call in gameOver relies on.
     */
    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(AdsSettings.getState(this)) {
            mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_EQUATIONS_ID))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
