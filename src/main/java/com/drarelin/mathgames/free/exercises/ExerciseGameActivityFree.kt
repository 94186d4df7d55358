/*
 * Adds ads to the exercise game. Each completed level may show an interstitial built in onCreate,
 * and the hint button opens the ad-backed hint screen.
 */
package com.drarelin.mathgames.free.exercises

import android.content.Intent
import android.os.Bundle

import com.drarelin.mathgames.R
import com.drarelin.mathgames.exercises.ExerciseGameActivity
import com.drarelin.mathgames.free.AdmobInterstitial

class ExerciseGameActivityFree : ExerciseGameActivity() {

    companion object {
        const val TAG = 808
        /**
         * Values the hint screen passes to showEarnedHint to pick hint or solution text.
         */
        const val SHOW_HINT = 1
        const val SHOW_SOLUTION = 2
    }

    private var mAdmobInterstitial: AdmobInterstitial? = null
    private var count: Int = 0

    /**
     * An unloaded ad is only reloaded, leaving count as is. Once loaded, count rises by one per
     * level, so from 0 the ad shows on the fourth loaded completion and count returns to 0.
     */
    override fun levelComplete() {
        mAdmobInterstitial?.also { ad ->
            if (!ad.isLoaded()){
                mAdmobInterstitial?.loadAd()
            } else {
                if (count >= 3) {
                    mAdmobInterstitial?.showAd()
                    count = 0
                } else {
                    count++
                }
            }
        }
        super.levelComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdmobInterstitial = AdmobInterstitial(this, getString(R.string.ADMOB_EXERCISES_ID))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun showHint() {
        val intent = Intent(this, ExerciseHintActivityFree::class.java)
        intent.putExtra("hint", hint)
        intent.putExtra("solution", solution.toString())
        startActivity(intent)
    }
}
