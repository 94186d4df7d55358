/*
 * Extends the sum table game with an interstitial ad that is created only when the ads setting is
 * on at creation, and shown just before the inherited game-over handling runs.
 */
package com.drarelin.mathgames.free.sumtable

import android.os.Bundle
import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.free.AdsSettings
import com.drarelin.mathgames.sumtable.SumTableActivity

class SumTableActivityFree : SumTableActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AdsSettings.getState(this)) {
            mAdmobInterstitial =
                AdmobInterstitial(this, getString(R.string.ADMOB_SUM_TABLE_ID))
        }
    }

    override fun gameOver() {
        // Stays null when ads were off, so the safe call skips the ad.
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }
}
