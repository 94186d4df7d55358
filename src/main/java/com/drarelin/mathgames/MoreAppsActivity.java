/*
 * Screen of extra links with background music: each install handler plays a tap sound and opens a
 * store page through an ACTION_VIEW intent, and cancelClick plays its sounds and closes the
 * screen. The sound helper is created in onCreate, paused and resumed with the activity, and
 * released in onDestroy, so the handlers rely on onCreate having run.
 */
package com.drarelin.mathgames;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.sound.SoundHelper;

public class MoreAppsActivity extends AppCompatActivity {

    protected SoundHelper sound;

    /**
     * Constants follow the order of sIds, and each call passes a constant's ordinal to
     * SoundHelper, so the two lists must be changed together.
     */
    public enum SID {
        MUSIC,
        TAP,
        SLIDE_BACK
    }

    Integer[] sIds = {
            R.raw.main_theme,
            R.raw.tap_standart,
            R.raw.slide_back
    };

    /**
     * Public and taking a View, the form an android:onClick attribute in a layout requires; the
     * install handlers below have the same form.
     */
    public void cancelClick(View view) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    public void installClick(View view) {
        sound.play(SID.TAP.ordinal());
        Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.apodev.addition.free");
        Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        // If no app can handle the link, the exception is caught and the tap does nothing beyond
        // its sound.
        try {
            startActivity(openlink);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void installFractionsClick(View view) {
        sound.play(SID.TAP.ordinal());
        Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.apodev.fractions.free");
        Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        try {
            startActivity(openlink);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void installMathPuzzlesClick(View view) {
        sound.play(SID.TAP.ordinal());
        Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.apodev.mathpuzzles");
        Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        try {
            startActivity(openlink);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void installMultiplicationClick(View view) {
        sound.play(SID.TAP.ordinal());
        Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.drarelin.multiplication.free");
        Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        try {
            startActivity(openlink);
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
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
