/*
 * Adds an interstitial ad to the Formula game. onCreate always builds it with the Formula unit id,
 * and gameOver shows it before the parent's game-over handling runs.
 */
package com.drarelin.mathgames.free.formula

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.formula.FormulaGameActivity
import com.drarelin.mathgames.free.AdmobInterstitial

class FormulaGameActivityFree: FormulaGameActivity() {

    /**
     * Null before onCreate, when gameOver skips the ad.
     */
    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_FORMULA_ID))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
