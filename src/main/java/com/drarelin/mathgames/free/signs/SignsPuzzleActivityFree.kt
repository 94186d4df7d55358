/*
 * Adds an interstitial ad to the signs puzzle. It is created in onCreate and requested in gameOver
 * before the base handling; the lifecycle overrides only call the base class.
 */
package com.drarelin.mathgames.free.signs

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.signs.SignsPuzzleActivity

class SignsPuzzleActivityFree : SignsPuzzleActivity() {
    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdmobInterstitial = AdmobInterstitial(this@SignsPuzzleActivityFree, getString(R.string.ADMOB_SIGNS_PUZZLE_ID))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }
}
