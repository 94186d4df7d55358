/*
 * Adds an interstitial ad to the symmetry game: the ad is built after the base onCreate finishes,
 * and showAd is called each time gameOver runs, before the inherited game-over handling.
 */
package com.drarelin.mathgames.free.symmetry

import android.os.Bundle
import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.symmetry.SymmetryActivity

class SymmetryActivityFree : SymmetryActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAdmobInterstitial =
            AdmobInterstitial(this, getString(R.string.ADMOB_SYMMETRY_ID))
    }

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }
}
