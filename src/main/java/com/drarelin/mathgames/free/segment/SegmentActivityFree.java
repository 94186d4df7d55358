/*
 * First segment game in the free build, adding an interstitial on exit, a rewarded-hint help
 * screen and a daily limit on restarts. Each call to setRightState bumps a per-day counter in the
 * SEGMENT_PREF preferences. restart reads that counter to decide between starting over and opening
 * the premium dialog. The counter resets when the stored day of month differs from the current
 * one.
 */
package com.drarelin.mathgames.free.segment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.AdmobInterstitial;
import com.drarelin.mathgames.free.AdsSettings;
import com.drarelin.mathgames.free.PremiumDialogActivity;
import com.drarelin.mathgames.segment.SegmentActivity;

import java.util.Calendar;

public class SegmentActivityFree extends SegmentActivity {

    static final String COUNT_KEY = "segment_count";
    static final String PREF_NAME = "SEGMENT_PREF";
    private AdmobInterstitial mAdmobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdmobInterstitial = new AdmobInterstitial(this, getString(R.string.ADMOB_EIGHT_ID));
    }

    @Override
    protected void exit() {
        if (mAdmobInterstitial!=null) mAdmobInterstitial.showAd();
        super.exit();
    }

    @Override
    public void help(View view) {
        sound.play(SegmentActivity.SID.HINT.ordinal());
        Intent intent = new Intent(this, SegmentHelpActivityFree.class);
        intent.putExtra("string", rightString);
        startActivity(intent);
    }

    @Override
    public void restart(View view) {
        // Worked case: after three setRightState calls on the same day the count is 3, so 3 > 2;
        // if AdsSettings.getState is also false, the premium dialog opens and this screen
        // finishes. With a count of 2, or with getState true, the parent restart runs.
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        int count = sharedPreferences.getInt(COUNT_KEY, 0);
        if (count > 2 && !AdsSettings.getState(this)) {
            startActivity(new Intent(this, PremiumDialogActivity.class));
            finish();
        } else super.restart(view);
    }

    @Override
    protected void setRightState() {
        super.setRightState();
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The default of 0 never equals a day of month (1 to 31), so the very first call stores
        // the current day and starts the count at 1.
        int day = sharedPreferences.getInt("day", 0);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (currentDay != day) {
            editor.putInt("day", currentDay);
            editor.putInt(COUNT_KEY, 1);
        } else editor.putInt(COUNT_KEY, sharedPreferences.getInt(COUNT_KEY, 0) + 1);
        // apply writes to disk asynchronously, but the new values are visible at once to later
        // reads of these preferences in this process.
        editor.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
