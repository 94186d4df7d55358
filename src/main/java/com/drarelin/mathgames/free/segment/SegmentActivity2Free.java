/*
 * Second segment game in the free build. It builds an interstitial in onCreate without consulting
 * AdsSettings and shows it before the parent exit. It also replaces help so that help plays the
 * hint sound and opens SegmentHelpActivityFree, passing rightString under the "string" extra.
 */
package com.drarelin.mathgames.free.segment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.AdmobInterstitial;
import com.drarelin.mathgames.segment.SegmentActivity;
import com.drarelin.mathgames.segment.SegmentActivity2;

public class SegmentActivity2Free extends SegmentActivity2 {

    static final String COUNT_KEY = "segment2_count";
    static final String PREF_NAME = "SEGMENT2_PREF";
    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_EIGHT2_ID));
    }

    @Override
    protected void exit() {
        if (mAdmobInterstitial!=null) mAdmobInterstitial.showAd();
        super.exit();
    }

    @Override
    public void help(View view) {
        sound.play(SegmentActivity.SID.HINT.ordinal());
        // This help screen is the rewarded-ad variant, which reveals its hint only after the ad
        // grants a reward.
        Intent intent = new Intent(this, SegmentHelpActivityFree.class);
        intent.putExtra("string", rightString);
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
