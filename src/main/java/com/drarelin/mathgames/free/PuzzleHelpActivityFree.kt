/*
 * Free variant of the puzzle help screen, where the hint is earned by watching a rewarded ad.
 * onCreate relabels the hint button and starts loading the ad at once, so it can be ready by the
 * time showHint is called. showHint checks the connection type: if it is not 0, it shows the ad
 * with a callback that reveals the hint; otherwise it shows a toast asking the user to connect.
 */
package com.drarelin.mathgames.free

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.drarelin.mathgames.NetworkState
import com.drarelin.mathgames.PuzzleHelpActivity
import com.drarelin.mathgames.R

class PuzzleHelpActivityFree : PuzzleHelpActivity() {

    private var mRewardedAd: AdMobRewardedAd? = null

    private fun loadRewardedVideoAd() {
        mRewardedAd = AdMobRewardedAd(this@PuzzleHelpActivityFree,
            getString(R.string.ADMOB_PUZZLE_REWARDED_ID))
        mRewardedAd?.loadAd()
    }

    /**
     * Runs only from the rewarded ad callback. INVISIBLE, unlike GONE, hides the button but keeps
     * its space in the layout.
     */
    private fun showEarnedHint() {
        binding.puzzleHelpHint.visibility = View.VISIBLE
        binding.puzzleHelpHintBtn.visibility = View.INVISIBLE
        binding.puzzleHelpHint.text = hint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.puzzleHelpHintBtn.text = getString(R.string.watch_ads_for_hint)
        loadRewardedVideoAd()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showHint() {
        val networkState = NetworkState().getConnectionType(this)
        // A connection type of 0 is treated as offline and leads to the toast branch.
        if (networkState != 0) {
            mRewardedAd?.showAd {
                showEarnedHint()
            }
        } else {
            Toast.makeText(applicationContext, getString(R.string.connect_to_internet),
                Toast.LENGTH_SHORT).show()
        }
    }
}
