/*
 * Gives the which-new game an interstitial ad that is always created once the base onCreate is
 * done; gameOver calls showAd first and then hands off to the inherited game-over logic.
 */
package com.drarelin.mathgames.free.whichnew

import android.os.Bundle
import com.drarelin.mathgames.R
import com.drarelin.mathgames.free.AdmobInterstitial
import com.drarelin.mathgames.whichnew.WhichNewActivity

class WhichNewActivityFree : WhichNewActivity() {

    private var mAdmobInterstitial: AdmobInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAdmobInterstitial =
            AdmobInterstitial(this, getString(R.string.ADMOB_WHICH_NEW_ID))
    }

    override fun gameOver() {
        mAdmobInterstitial?.showAd()
        super.gameOver()
    }
}
