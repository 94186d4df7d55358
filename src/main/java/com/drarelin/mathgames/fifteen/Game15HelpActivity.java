/*
 * Shows how the puzzle is solved: a shuffled 4x4 board on top, a downward arrow, and the solved
 * board below with 1 to 15 in order and 0 in the last cell. The cell size comes from fitting four
 * columns across and nine cell heights down, plus one spare of each. Music follows the activity
 * lifecycle, and the finish handler plays sounds before closing.
 */
package com.drarelin.mathgames.fifteen;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.DisplayMetricsHelper;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class Game15HelpActivity extends AppCompatActivity {

    /**
     * Ordinals follow sIds: MUSIC is main_theme, SLIDE_BACK slide_back and TAP tap_standart.
     */
    enum SID { MUSIC, SLIDE_BACK, TAP }

    // headSoundIDs
    Integer[] sIds = new Integer[]{ R.raw.main_theme, R.raw.slide_back,
            R.raw.tap_standart };
    SoundHelper sound;


    // разметка кнопок
    private void createViews() {
        RelativeLayout rl = findViewById(R.id.game15help_layout);
        DisplayMetricsHelper helper = new DisplayMetricsHelper();
        DisplayMetrics dm = helper.getMetrics(this);
        int top = getResources().getDimensionPixelSize(R.dimen.size_48);
        int screenW = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.size_8) * 2;
        // The top strip is subtracted twice because the lower board is also shifted down by top.
        int screenH = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.size_8) * 2
                - top * 2;

        // максимально возможный размер кнопки
        int wSize = screenW / (4 + 1);
        // Nine cell heights cover four rows per board plus one for the arrow; e.g. screenW 1000
        // and screenH 2000 give 200 each, so the else branch keeps btnSize 200 and centres with x
        // = (1000 - 800) / 2 = 100.
        int hSize = screenH / (9 + 1);

        int x = wSize / 2;
        int btnSize = wSize;

        if (wSize < hSize) {
            btnSize = wSize;
        }
        else {
            btnSize = hSize;
            x = (screenW - btnSize * 4) / 2;
        }

        // Each value from 0 to 15 appears exactly once in the example board.
        int[] mass = new int[]{5, 7, 13, 3, 11, 15, 8, 12, 6, 9, 4, 1, 2, 14, 10, 0};
        // Vertical offset of the upper board, zero here; the lower board and the arrow are placed
        // relative to it.
        int kk = 0;
        // The lower board starts five cells down, below four rows and the arrow row, plus the top
        // strip.
        int yy = top + btnSize * 5;

        for (int i = 0, k = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                NumButton cell = new NumButton(i, j, this);
                cell.setValue(mass[k]);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(btnSize, btnSize);
                rlp.leftMargin = btnSize * j + x;
                rlp.topMargin = btnSize * i + kk;
                rl.addView(cell, rlp);

                cell = new NumButton(i, j, this);
                // Shows tile k + 1, except the last cell, which shows 0, matching the order
                // checkGame accepts.
                int val = k + 1;
                if (val == 16) val = 0;
                cell.setValue(val);
                rlp = new RelativeLayout.LayoutParams(btnSize, btnSize);
                rlp.leftMargin = btnSize * j + x;
                rlp.topMargin = btnSize * i + yy + kk;
                rl.addView(cell, rlp);
                k++;
            }
        ImageView cell = new ImageView(this);
        cell.setBackgroundResource(R.drawable.ic_arrow_downward_48dp);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(btnSize, btnSize);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The arrow sits half a cell below the upper board's four rows.
        rlp.topMargin = kk + btnSize * 4 + btnSize / 2;
        rl.addView(cell, rlp);
    }


    // завершить работу активити
    public void finish(View v) {
        sound.play(Game15HelpActivity.SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        // Unlike the game screen, this closes without setting a result.
        finish();
    }


    //region переопределение методов
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game15_help);
        createViews();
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
        sound.pauseMusic(Game15HelpActivity.SID.MUSIC.ordinal());
    }


    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(Game15HelpActivity.SID.MUSIC.ordinal());
    }
    //endregion
}
