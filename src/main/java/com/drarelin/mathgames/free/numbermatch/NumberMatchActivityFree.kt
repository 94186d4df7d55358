/*
 * Adds ads to the number-match game: an interstitial shown after the base game-over handling, and
 * a rewarded ad that refills free hints. Each hint uses up one of a counter of free hints. At
 * zero, a hint tap shows the rewarded ad instead, and the reward callback sets the counter back to
 * five. The hint badge shows the counter, or "AD" at zero. The counter is saved under "count" in
 * the "NUMBER_MATCH" preferences.
 */
package com.drarelin.mathgames.free.numbermatch

import android.os.Bundle
import android.view.View

import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdMobRewardedAd
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.numbermatch.NumberMatchActivity

class NumberMatchActivityFree : NumberMatchActivity() {
    private var mAdmobInterstitial: AdmobInterstitial? = null
    private var mRewardedAd: AdMobRewardedAd? = null
    /**
     * Free hints left; loadPreferences replaces this starting value with the saved one.
     */
    private var count = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdmobInterstitial = AdmobInterstitial(
            this@NumberMatchActivityFree,
            getString(R.string.ADMOB_NUMBER_MATCH_ID)
        )
        mRewardedAd = AdMobRewardedAd(
            this@NumberMatchActivityFree,
            getString(R.string.ADMOB_NUMBERS_REWARDED_ID)
        )
        // Loaded at start so an ad can be ready by the time the counter reaches zero.
        mRewardedAd!!.loadAd()
        binding.hintCount.visibility = View.VISIBLE
        updateHints()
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

    /**
     * Reward callback: refills the counter and loads the next ad for a later refill.
     */
    private fun showEarnedHint() {
        count = 5
        updateHints()
        mRewardedAd?.loadAd()
    }

    override fun showHint() {
        // Example: with count 1, a tap lowers it to 0, shows "AD" and still gives this hint; the
        // next tap shows the ad.
        if (count > 0) {
            count--
            updateHints()
            super.showHint()
        } else {
            // No free hints left: a rewarded ad refills them
            mRewardedAd?.showAd{ showEarnedHint() }
        }
    }

    private fun updateHints() {
        if (count > 0) binding.hintCount.text = count.toString()
        else binding.hintCount.text = "AD"
    }

    override fun savePreferences() {
        super.savePreferences()
        val editor = getSharedPreferences("NUMBER_MATCH", MODE_PRIVATE).edit()
        editor.putInt("count", count)
        editor.apply()
    }

    override fun loadPreferences() {
        super.loadPreferences()
        val prefs = getSharedPreferences("NUMBER_MATCH", MODE_PRIVATE)
        // A missing key falls back to 5, so a first run starts with the full allowance.
        count = prefs.getInt("count", 5)
        updateHints()
    }
}
