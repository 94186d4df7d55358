/*
 * Restart confirmation screen. restart returns RESULT_OK to the caller, while cancelClick finishes
 * without setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.drarelin.mathgames.numbers2048;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class Restart2048Activity extends AppCompatActivity {
    enum SID {MUSIC, TAP, RESET}
    /**
     * Index 0 is the music track, and the order follows SID.
     */
    Integer[] sIds = new Integer[] {R.raw.theme_1, R.raw.tap_standart, R.raw.progress_reset};
    SoundHelper sound;

    public void cancelClick(View v) {
        sound.play(SID.TAP.ordinal());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart2048);

        sound = new SoundHelper(this, sIds);
    }

    @Override
    protected void onDestroy() {
        sound.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }

    public void restart(View v) {
        sound.play(SID.RESET.ordinal());
        // setResult has to come before finish for the caller to receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
