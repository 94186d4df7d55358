/*
 * Builds the level picker for the fifteen game: a grid of fifteen numbered buttons, a help button
 * and a cup image. Buttons up to one past the saved highest completed level are clickable, and a
 * click launches Game15Activity for a result carrying the level number. When that result reports
 * success for the next unplayed level, the following button is unlocked, progress is saved in the
 * "LEVELS15" preferences and the cup is refreshed. Every success then opens
 * LevelCompletedActivity. The fields level and maxLevel carry state from startLevel to
 * onActivityResult.
 */
package com.drarelin.mathgames.fifteen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.DisplayMetricsHelper;
import com.drarelin.mathgames.LevelCompletedActivity;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class Levels15Activity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to recognise a returning Game15Activity.
     */
    protected static final int REQUEST = 777;
    public static final int LEVEL_SIZE = 15;
    /**
     * Number of the level last launched, set by startLevel and read when its result comes back.
     */
    protected int level;
    /**
     * Highest completed level read from preferences; 0 means none, which still leaves button "1"
     * open.
     */
    int maxLevel;
    Button[] btns;
    ImageView cup;
    SoundHelper sound;
    /**
     * Order must match the SID ordinals, because sound.play takes a position in this array;
     * SID.TAP has ordinal 2, so it plays R.raw.tap_standart.
     */
    Integer[] sIds = {R.raw.main_theme, R.raw.slide_back, R.raw.tap_standart, R.raw.tap_hint, R.raw.slide_forward};

    enum SID {
        MUSIC, SLIDE_BACK, TAP, HINT, SLIDE_FORWARD
    }

    /**
     * The cup turns coloured only once maxLevel reaches 15, meaning every level is done.
     */
    private void showCup() {
        if (maxLevel >= (LEVEL_SIZE)) {
            cup.setImageResource(R.drawable.ic_cup_new);
        } else {
            cup.setImageResource(R.drawable.ic_cup_new_grey);
        }
    }

    void createViews() {
        DisplayMetrics displayMetrics = new DisplayMetricsHelper().getMetrics(this);

        cup = findViewById(R.id.cup);
        // The usable width, minus a margin on each side, is split into five button widths while
        // only four columns are used, and half a button becomes the left offset; for example, 1000
        // px with a 20 px margin gives gridWidth 960, btnSize 192 and padding 96.
        int gridWidth = displayMetrics.widthPixels - 2 * getResources().getDimensionPixelSize(R.dimen.size_8);
        int btnSize = gridWidth / 5;
        int padding = btnSize / 2;

        int top = getResources().getDimensionPixelSize(R.dimen.size_80);

        RelativeLayout layout = findViewById(R.id.levels15_layout);

        SharedPreferences preferences = getSharedPreferences("LEVELS15", MODE_PRIVATE);
        maxLevel = preferences.getInt("LEVEL", 0);

        btns = new Button[LEVEL_SIZE];

        for (int i = 0; i < LEVEL_SIZE; i++) {
            btns[i] = new Button(this);
            btns[i].setText(String.valueOf(i + 1));
            btns[i].setTextColor(ContextCompat.getColor(this, R.color.white_80));
            btns[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize / 3f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnSize, btnSize);
            // Four columns, row by row: i = 5 lands in column 1, row 1, and the 15 buttons fill
            // four rows with three in the last.
            params.leftMargin = (i % 4) * btnSize + padding;
            params.topMargin = (i / 4) * btnSize + top;

            layout.addView(btns[i], params);
            // Index i holds level i + 1, so i <= maxLevel opens every completed level plus the
            // next one; locked buttons get no listener at all.
            if (i <= maxLevel) {
                btns[i].setOnClickListener(btnClick);
                btns[i].setBackgroundResource(R.drawable.btn_rectangle_blue_small);
            } else {
                btns[i].setBackgroundResource(R.drawable.rectangle_white_blue_small);
            }
        }

        Button helpButton = new Button(this);
        helpButton.setText("?");
        helpButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
        helpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize / 2f);
        helpButton.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnSize, btnSize);
        // The help button is pinned to the bottom-right corner, independent of the grid.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(helpButton, params);
        helpButton.setOnClickListener(helpButtonClick);

        showCup();
    }

    /**
     * Attached only to unlocked buttons, so locked levels can never reach startLevel.
     */
    View.OnClickListener btnClick = new View.OnClickListener() {

        @Override
        public void onClick(View button) {
            sound.play(SID.TAP.ordinal());
            sound.play(SID.SLIDE_FORWARD.ordinal());

            startLevel(button);
        }
    };


    View.OnClickListener helpButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View button) {
            sound.play(SID.TAP.ordinal());
            sound.play(SID.SLIDE_FORWARD.ordinal());
            Intent intent = new Intent(button.getContext(), Game15HelpActivity.class);
            startActivity(intent);
        }
    };

    public void exit(View v) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST) {
            if (resultCode == 1) {
                // Progress moves only when the finished level is the next unplayed one: with
                // maxLevel 3 and level 4, button index 4 (label "5") is unlocked and 4 is stored,
                // while replaying level 2 changes nothing. The level < LEVEL_SIZE check keeps the
                // last level from indexing btns[15].
                if (maxLevel == level - 1) {
                    if (level < LEVEL_SIZE) {
                        btns[level].setOnClickListener(btnClick);
                        btns[level].setBackgroundResource(R.drawable.btn_rectangle_blue_small);
                    }
                    SharedPreferences preferences = getSharedPreferences("LEVELS15", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("LEVEL", level);
                    editor.apply();
                    maxLevel = level;
                    showCup();
                }
                // Shown for every success, replays included.
                Intent completeIntent =  new Intent(Levels15Activity.this, LevelCompletedActivity.class);
                completeIntent.putExtra("level", level);

                startActivity(completeIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels15);
        createViews();

        // Created after createViews; the click handlers and lifecycle methods all depend on it
        // being set.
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

    protected void startLevel(View view) {
        // The level number is parsed from the button label that createViews set to i + 1, so it is
        // 1-based.
        level = Integer.parseInt(((Button) view).getText().toString());
        Intent intent = new Intent(view.getContext(), Game15Activity.class);
        intent.putExtra("LEVEL", level);
        startActivityForResult(intent, REQUEST);
    }
}
