/*
 * Adds interstitial ads to the Blockdoku screen. onCreate builds the ad with its unit id, and exit
 * and game over each run the parent's handling before showing it.
 */
package com.drarelin.mathgames.free.blockdoku

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.blockdoku.BlockdokuActivity
import com.drarelin.mathgames.free.AdmobInterstitial

class BlockdokuActivityFree: BlockdokuActivity() {

    /**
     * Null until onCreate sets it, so the safe calls skip the ad before then.
     */
    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun btnExitClick() {
        super.btnExitClick()
        mAdmobInterstitial?.showAd()
    }

    override fun gameOver() {
        super.gameOver()
        mAdmobInterstitial?.showAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_BLOCKDOKU_ID))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
