/*
 * Free puzzle screen that shows an interstitial ad before the parent game-over handling and routes
 * help to the free help screen. The ad is created only when AdsSettings.getState is true in
 * onCreate; otherwise the field stays null and game over behaves as in the parent.
 */
package com.drarelin.mathgames.free;

import android.content.Intent;
import android.os.Bundle;

import com.drarelin.mathgames.PuzzleActivity;
import com.drarelin.mathgames.R;

public class PuzzleActivityFree extends PuzzleActivity {

    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsSettings.getState(this)) {
            mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_PUZZLE_ID));
        }
    }

    @Override
    protected void gameOver() {
        if (mAdmobInterstitial!=null) mAdmobInterstitial.showAd();
        super.gameOver();
    }

    @Override
    protected void help() {
        // Replaces the parent help: the current hintString is passed under the "hint" extra to
        // PuzzleHelpActivityFree.
        Intent intent = new Intent(this, PuzzleHelpActivityFree.class);
        intent.putExtra("hint", hintString);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
