/*
 * Adds an interstitial ad to the Chain game, shown at game over before the parent's handling runs.
 * The ad is only created when the stored ads setting is on.
 */
package com.drarelin.mathgames.free.chain

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.chain.ChainActivity
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.free.AdsSettings

class ChainActivityFree : ChainActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the setting is off the field stays null, so gameOver shows nothing.
        if (AdsSettings.getState(this)) {
            val admobId = getString(R.string.ADMOB_CHAIN_ID)
            mAdmobInterstitial = AdmobInterstitial(this, admobId)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
