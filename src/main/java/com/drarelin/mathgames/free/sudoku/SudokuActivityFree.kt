/*
 * Adds ads to the sudoku game: an interstitial after the base handling of both game over and the
 * exit button, and a rewarded ad that refills hints. Each hint uses one of the base class's
 * hintCount. At zero, a hint tap shows the rewarded ad, and its callback sets the count to three
 * and loads the next ad. The hint badge shows the count, or "AD" when none are left.
 */
package com.drarelin.mathgames.free.sudoku

import android.os.Bundle
import android.widget.Toast

import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdMobRewardedAd
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.sudoku.SudokuActivity

class SudokuActivityFree : SudokuActivity() {
    private var mAdmobInterstitial: AdmobInterstitial? = null
    private var mRewardedAd: AdMobRewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAdmobInterstitial = AdmobInterstitial(
            this@SudokuActivityFree,
            getString(R.string.ADMOB_SUDOKU_ID)
        )
        mRewardedAd = AdMobRewardedAd(
            this@SudokuActivityFree,
            getString(R.string.ADMOB_SUDOKU_REWARDED_ID)
        )
        // Loaded at start so an ad can be ready once the hints run out.
        mRewardedAd!!.loadAd()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun gameOver() {
        super.gameOver()
        mAdmobInterstitial?.showAd()
    }

    override fun btnExitClick() {
        super.btnExitClick()
        mAdmobInterstitial?.showAd()
    }

    override fun updateHintCount() {
        // Replaces the base badge text so zero reads "AD", showing that the next tap plays an ad.
        if (hintCount > 0) binding.hintCount.text = hintCount.toString()
        else binding.hintCount.text = "AD"
    }

    private fun showEarnedHint() {
        hintCount = 3
        updateHintCount()
        mRewardedAd?.loadAd()
    }

    override fun hintClick() {
        // When showHintBlock returns true, only the toast asking for an empty cell appears, and no
        // hint is used.
        if (showHintBlock()) Toast.makeText(this, getString(R.string.select_empty_cell), Toast.LENGTH_SHORT).show()
        else {
            if (hintCount > 0) {
                // Example: with hintCount 1, this tap drops it to 0 and still gives the hint; the
                // next tap shows the ad.
                hintCount--
                updateHintCount()
                super.hintClick()
            } else mRewardedAd?.showAd { showEarnedHint() }
        }
    }
}
