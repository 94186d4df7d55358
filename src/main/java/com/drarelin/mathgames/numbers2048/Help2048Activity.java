/*
 * Help screen that fills eleven sample tiles with fixed values and plays looping music while it is
 * in the foreground.
 */
package com.drarelin.mathgames.numbers2048;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class Help2048Activity extends AppCompatActivity {
    enum SID {MUSIC, SLIDE_BACK, TAP}
    /**
     * Resources are listed in SID order, and a SID's ordinal is what gets passed to sound, so the
     * two must stay aligned.
     */
    Integer[] sIds = new Integer[] {R.raw.main_theme, R.raw.slide_back, R.raw.tap_standart};
    SoundHelper sound;

    public void exit(View v) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help2048);

        int viewIds[] = new int[] {R.id.help_1, R.id.help_2, R.id.help_3, R.id.help_4, R.id.help_5,
                R.id.help_6, R.id.help_7, R.id.help_8, R.id.help_9, R.id.help_10, R.id.help_11};
        FitImage fitImage;
        int size = getResources().getDimensionPixelSize(R.dimen.size_48);

        // Tile values by position: 0–1 show 2, 2–4 show 4, 5 shows 8, 6–7 show 2, 8 shows 4, 9
        // shows 8, and 10 shows 16. setSize runs first because setValue with delay 0 computes the
        // text size straight away.
        for (int i=0; i<viewIds.length; ++i) {
            fitImage = findViewById(viewIds[i]);
            fitImage.setSize( size);
            if (i<2) {
                fitImage.setValue(2, 0);
            } else if (i<5) {
                fitImage.setValue(4, 0);
            } else if (i<6){
                fitImage.setValue(8, 0);
            } else if (i<8) {
                fitImage.setValue(2, 0);
            } else if (i<9) {
                fitImage.setValue(4, 0);
            } else if (i<10) {
                fitImage.setValue(8, 0);
            } else {
                fitImage.setValue(16, 0);
            }
        }

        // Created last in onCreate; onResume, which always follows onCreate, relies on it being
        // non-null.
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
}
