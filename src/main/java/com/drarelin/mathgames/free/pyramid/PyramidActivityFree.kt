/*
 * Adds an interstitial ad to the pyramid game. The ad is created only when AdsSettings.getState
 * returns true for this activity; otherwise the field stays null and the safe call in gameOver
 * shows nothing. The ad is requested before the base game-over handling runs.
 */
package com.drarelin.mathgames.free.pyramid

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.free.AdsSettings
import com.drarelin.mathgames.pyramid.PyramidActivity

class PyramidActivityFree : PyramidActivity() {
    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AdsSettings.getState(this@PyramidActivityFree)) {
            mAdmobInterstitial = AdmobInterstitial(this@PyramidActivityFree,
                    getString(R.string.ADMOB_PYRAMID_ID))
        }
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
