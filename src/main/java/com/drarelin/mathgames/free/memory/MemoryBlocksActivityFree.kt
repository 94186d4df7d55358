/*
 * Adds an interstitial ad to the memory blocks game. onCreate always builds it with its own unit
 * id, and gameOver shows it before the parent's game-over handling runs.
 */
package com.drarelin.mathgames.free.memory

import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.memory.MemoryBlocksActivity

class MemoryBlocksActivityFree : MemoryBlocksActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate, so the parent's setup runs without an ad.
        mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_MEMORY_BLOCKS_ID))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
