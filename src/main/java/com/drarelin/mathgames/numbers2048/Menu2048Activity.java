/*
 * Mode menu for the 2048 game. Three FitImage tiles act as buttons, and tapping one starts
 * Game2048Activity with a maxPower extra. Each tile shows 2 raised to the maxPower it launches: 4
 * gives 2, 8 gives 3, 16 gives 4. Music starts in onResume and pauses in onPause, and the sound
 * helper is released in onDestroy.
 */
package com.drarelin.mathgames.numbers2048;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class Menu2048Activity extends AppCompatActivity {
    enum SID {MUSIC, SLIDE_BACK, TAP, HINT, SLIDE_FORWARD}
    /**
     * Position in this array must match the SID ordinal used for each sound.
     */
    Integer[] sIds = new Integer[] {R.raw.main_theme, R.raw.slide_back, R.raw.tap_standart, R.raw.tap_hint, R.raw.slide_forward};
    SoundHelper sound;

    /**
     * Shared by all three tiles; the view id chooses the mode. Sounds play before the id check, so
     * an unmatched id still plays them but starts nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sound.play(SID.TAP.ordinal());
            sound.play(SID.SLIDE_FORWARD.ordinal());

            // The cast holds because this listener is attached only to the FitImage tiles in
            // onCreate.
            FitImage fitImage = (FitImage) view;
            if (fitImage.getId() == R.id.fitImage4) {
                start4_game();
            } else if(fitImage.getId() == R.id.fitImage8) {
                start8_game();
            } else if (fitImage.getId() == R.id.fitImage16){
                start16_game();
            }
        }
    };

    public void exit(View v) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu2048);

        int size;
        size = getResources().getDimensionPixelSize(R.dimen.size_64);

        FitImage fitImage;
        int ids[] = new int[] {R.id.fitImage4, R.id.fitImage8, R.id.fitImage16};
        for (int i=0; i<ids.length; ++i) {
            fitImage = findViewById(ids[i]);
            // setSize precedes setValue because the text size is taken from size when the value is
            // applied. (1<<i)<<2 equals 2 to the power i+2.
            fitImage.setSize( size);
            // shows 4, 8, 16
            fitImage.setValue( ((1<<i) << 2), 0);
            fitImage.setOnClickListener( clickListener);
        }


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

    /**
     * maxPower 4 pairs with the tile showing 16, since 2^4 = 16.
     */
    protected void start16_game() {
        Intent gameIntent = new Intent(this, Game2048Activity.class);
        gameIntent.putExtra("maxPower", 4);
        startActivity(gameIntent);
    }

    protected void start4_game() {
        Intent gameIntent = new Intent(this, Game2048Activity.class);
        gameIntent.putExtra("maxPower", 2);
        startActivity(gameIntent);
    }

    protected void start8_game() {
        Intent gameIntent = new Intent(this, Game2048Activity.class);
        gameIntent.putExtra("maxPower", 3);
        startActivity(gameIntent);
    }

    public void startHelp2048(View v) {
        sound.play(SID.HINT.ordinal());
        sound.play(SID.SLIDE_FORWARD.ordinal());
        startActivity(new Intent(this, Help2048Activity.class));
    }
}
