/*
 * Replaces the hint screen's direct reveal with rewarded ads. onCreate relabels both buttons and
 * starts loading the ad. Each button then checks for a network connection, shows the ad, and
 * reveals the hint or solution from the ad's callback.
 */
package com.drarelin.mathgames.free.exercises

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.drarelin.mathgames.NetworkState
import com.drarelin.mathgames.R
import com.drarelin.mathgames.exercises.ExerciseHintActivity
import com.drarelin.mathgames.free.AdMobRewardedAd

class ExerciseHintActivityFree : ExerciseHintActivity() {

    /**
     * Set in onCreate, so showHint and showSolution must not run before it.
     */
    private lateinit var mRewardedAd: AdMobRewardedAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            exerciseHintBtnHint.text = getString(R.string.watch_ads_for_hint)
            exerciseHintBtnSolution.text = getString(R.string.watch_ads_for_solution)
        }
        val unitId = getString(R.string.ADMOB_EXERCISES_REWARDED_ID)
        mRewardedAd = AdMobRewardedAd(this, unitId)
        mRewardedAd.loadAd()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun showHint(hint: String?) {
        // A connection type of 0 is treated as offline, giving a toast instead of an ad.
        if (NetworkState().getConnectionType(this) != 0) {
            mRewardedAd.showAd {
                showEarnedHint(ExerciseGameActivityFree.SHOW_HINT)
            }
        } else {
            Toast.makeText(
                applicationContext, getString(R.string.connect_to_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same connection check as showHint; only the code passed to showEarnedHint differs.
     */
    override fun showSolution(solution: String?) {
        if (NetworkState().getConnectionType(this) != 0) {
            mRewardedAd.showAd {
                showEarnedHint(ExerciseGameActivityFree.SHOW_SOLUTION)
            }
        } else {
            Toast.makeText(
                applicationContext, getString(R.string.connect_to_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the text view and hides both buttons. Any value other than SHOW_HINT displays the
     * solution.
     */
    fun showEarnedHint(which: Int){
        binding.exerciseHintText.visibility = View.VISIBLE
        binding.exerciseHintBtnHint.visibility = View.INVISIBLE
        binding.exerciseHintBtnSolution.visibility = View.INVISIBLE
        if (which == ExerciseGameActivityFree.SHOW_HINT){
            binding.exerciseHintText.text = hint
        } else {
            binding.exerciseHintText.text = solution
        }
    }
}
