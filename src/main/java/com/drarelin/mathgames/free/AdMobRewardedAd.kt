/*
 * Stand-in for the rewarded-ad network, which is not part of this build (see README): there is
 * nothing to load, and showing the ad counts as watched to its end, so the reward is given at once.
 */
package com.drarelin.mathgames.free

import android.app.Activity

class AdMobRewardedAd(private val activity: Activity, private val adUnitId: String) {

    fun loadAd() {
    }

    /**
     * Calls onReward synchronously before returning, so the reward is applied on the caller's
     * thread inside showAd itself.
     */
    fun showAd(onReward: () -> Unit) {
        onReward()
    }
}
