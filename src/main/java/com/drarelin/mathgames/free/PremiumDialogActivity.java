/*
 * Shows a prompt offering the pro app, in one of two layouts chosen by the "mode" extra: 1 picks
 * the second layout, any other value the first. Its buttons play sounds through a SoundHelper
 * built in onCreate, then either close the dialog, open the free build's settings screen, or open
 * the store page when a connection exists. Background music follows the lifecycle: it plays in
 * onResume, pauses in onPause, and the helper is released in onDestroy.
 */
package com.drarelin.mathgames.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.NetworkState;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class PremiumDialogActivity extends AppCompatActivity {

    /**
     * Order matters here, because each SID ordinal indexes this array: MUSIC is 0 (main_theme),
     * TAP is 1 and SLIDE_BACK is 2.
     */
    Integer[] sIds = {R.raw.main_theme, R.raw.tap_standart, R.raw.slide_back};
    SoundHelper sound;

    enum SID {MUSIC, TAP, SLIDE_BACK};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_dialog);
        Intent intent = getIntent();
        int mode = intent.getIntExtra("mode", 0);
        if (mode == 1) setContentView(R.layout.activity_premium_dialog2);
        else setContentView(R.layout.activity_premium_dialog);

        sound = new SoundHelper(this, sIds);
    }

    public void canselClick(View view) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    public void switchAdsClick(View view) {
        startActivity(new Intent(this, GameSettingsActivityFree.class));
        finish();
    }

    public void installClick(View view) {
        sound.play(SID.TAP.ordinal());
        NetworkState networkState = new NetworkState();
        int type = networkState.getConnectionType(this);
        // 0 means no connection
        if (type != 0) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.drarelin.mathgames.pro");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no app can handle the store link, the dialog stays open instead of finishing.
                return;
            }
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onPause() {
        super.onPause();
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onDestroy() {
        sound.release();
        super.onDestroy();
    }
}
