/*
 * Adds an interstitial ad to the rotate game. It is created in onCreate and requested at game over
 * before the base handling runs; the onResume and onPause overrides only call the base class.
 */
package com.drarelin.mathgames.free.rotate

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.rotate.RotateActivity

class RotateActivityFree : RotateActivity() {
    /**
     * Null until onCreate, so gameOver uses a safe call.
     */
    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdmobInterstitial = AdmobInterstitial(
            this@RotateActivityFree,
            getString(R.string.ADMOB_ROTATE_ID)
        )
    }

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
