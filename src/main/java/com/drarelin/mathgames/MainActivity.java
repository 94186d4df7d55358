/*
 * Main menu of a set of math games, built from a layout whose button rows are spaced to fit the
 * screen. onCreate schedules notification work, applies the saved theme before inflating the
 * layout, resizes the margins and creates the SoundHelper that every click handler and lifecycle
 * method uses. Each click handler builds an Intent, sometimes with a "GAME" or "index" extra that
 * picks the game inside a shared levels or menu activity, plays tap sounds and starts it. Some
 * handlers also queue a delayed scroll to the bottom. onResume advances the rate-prompt counter
 * and resumes music 0, onPause pauses it and onDestroy releases the sounds.
 */
package com.drarelin.mathgames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.drarelin.mathgames.blockdoku.BlockdokuMenuActivity;
import com.drarelin.mathgames.exercises.ExerciseMainActivity;
import com.drarelin.mathgames.fifteen.Levels15Activity;
import com.drarelin.mathgames.imagememory.ImageMemoryActivity;
import com.drarelin.mathgames.notification.NotificationWorkBuilder;
import com.drarelin.mathgames.numbermatch.NumberMatchMenuActivity;
import com.drarelin.mathgames.numbers2048.Menu2048Activity;
import com.drarelin.mathgames.pyramid.PyramidLevelsActivity;
import com.drarelin.mathgames.segment.SegmentLevelActivity;
import com.drarelin.mathgames.sound.SoundHelper;
import com.drarelin.mathgames.sudoku.SudokuLevelsActivity;
import com.drarelin.mathgames.sumtable.SumTableLevelsActivity;
import com.drarelin.mathgames.symmetry.SymmetryMenuActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Name of the preferences file holding the "rateCount" counter read and written by
     * countRateDialog.
     */
    public static String RATE_PREF = "RateCaunt";

    static final int ROW_COUNT = 9;
    /**
     * The prompt fires once the stored count exceeds this. Starting from 0, the count reaches 31
     * after 31 resumes, and the 32nd resume opens the dialog if online.
     */
    static final int MAX_RATE_COUNT = 30;

    /**
     * Created in initSound during onCreate. Every click handler and lifecycle callback
     * dereferences it, so none may run before onCreate.
     */
    protected SoundHelper sound;

    /**
     * Sets margins so three buttons share each row's width and the rows spread over the screen
     * height. With a 1080x2400 screen, a 32 px horizontal margin, a 144 px top margin and 200 px
     * buttons, the row gap is (2400-64-144-1800)/10 = 39 and the side gap is (1016-600)/4 = 104.
     */
    private void changeSize() {
        LinearLayout.LayoutParams lp;

        DisplayMetrics metrics = new DisplayMetricsHelper().getMetrics(this);

        int marginValue = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int marginValue2 = getResources().getDimensionPixelSize(R.dimen.size_5);
        int topMarginValue = getResources().getDimensionPixelSize(R.dimen.size_48);
        int buttonHeight = getResources().getDimensionPixelSize(R.dimen.size_80);

        int buttonWidth = metrics.widthPixels - marginValue * 2;
        // Leaves room for nine button heights and splits the rest into ten gaps, one for each line
        // id in ids2.
        int margin = (metrics.heightPixels - marginValue * 2 - topMarginValue - buttonHeight * 9) / 10;
        // A small or negative result keeps size_5 as the minimum, so on short screens the rows
        // just extend below the fold inside the scroll view.
        if (margin > marginValue2) marginValue2 = margin;
        // marginValue is reused here. Its original value was needed only for buttonWidth and
        // margin above, so these lines must keep this order.
        marginValue = (buttonWidth - buttonHeight * 3) / 4;

        int[] ids = new int[]{R.id.btn_play, R.id.btn_puzzle, R.id.btn_main_true_false, R.id.btn_game15, R.id.btn_sum_table,
                R.id.btn_exercises, R.id.btn_mental, R.id.btn_config, R.id.btn_which_is_new, R.id.btn_formula_game};
        int[] ids2 = new int[]{R.id.main_line1, R.id.main_line2, R.id.main_line3, R.id.main_line4, R.id.main_line5,
                R.id.main_line6, R.id.main_line7, R.id.main_line8, R.id.main_line9, R.id.main_line10};

        for (int id:ids) {
            // The cast assumes each view's parent is a LinearLayout. The params are changed in
            // place without setLayoutParams, which relies on this running in onCreate before the
            // first layout pass.
            lp = (LinearLayout.LayoutParams) findViewById(id).getLayoutParams();
            lp.leftMargin = marginValue;
            lp.rightMargin = marginValue;
        }

        for (int id:ids2) {
            lp = (LinearLayout.LayoutParams) findViewById(id).getLayoutParams();
            lp.topMargin = marginValue2;
        }
    }

    /**
     * Runs on every resume, including each return from a game, so every return to the menu counts
     * toward the prompt.
     */
    private void countRateDialog() {
        SharedPreferences prefs = getSharedPreferences(RATE_PREF, MODE_PRIVATE);
        int rateCaunt = prefs.getInt("rateCount", 0);

        // A negative count turns the prompt off for good. This method only ever stores 0 or a
        // positive value.
        if (rateCaunt < 0) return;
        if (rateCaunt > MAX_RATE_COUNT) {
            // Show the rate dialog only when online, then restart the count
            NetworkState ns = new NetworkState();
            // When offline the count is not reset. It stays above the limit, so the prompt is
            // retried on each later resume until a connection exists.
            if (ns.getConnectionType(this) != NetworkState.NONE) {
                startActivity(new Intent(this, DialogActivity.class));
                rateCaunt = 0;
            }
        }
        else rateCaunt ++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("rateCount", rateCaunt);
        editor.apply();
    }

    /**
     * Stored value 1 forces night mode and 2 forces day mode. 0, the default, or any other value
     * leaves the current night mode setting unchanged.
     */
    private void initDarkTheme() {
        int theme = getApplicationContext().getSharedPreferences("darkThemePref", MODE_PRIVATE)
                .getInt("darkTheme", 0);

        if (theme == 1) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else if (theme == 2) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private void initSound() {
        // Handlers refer to these sounds by number: 0 for music calls and update, 1 to 3 for play.
        Integer m[] = new Integer[]{R.raw.main_theme, R.raw.tap_standart, R.raw.slide_forward, R.raw.tap_preferences};
        sound = new SoundHelper(this, m);
    }

    public void blockPuzzleClick(View v) {
        Intent i = new Intent(this, BlockPuzzlesActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        // Each call posts its own delayed scroll, so two calls run the same scroll twice about one
        // second later.
        scrollDown();
        scrollDown();
    }

    public void moreAppsClick(View v) {
        Intent i = new Intent(this, MoreAppsActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void shareClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text ends with this app's package name, so the store page link follows the
        // installed package id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Math Games\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        sound.play(1);
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_math_games)));
    }

//--------------------------------START ALL GAMES-------------------------------------------------------
    public void startBlockdoku(View v) {
        Intent i = new Intent(this, BlockdokuMenuActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
        scrollDown();
    }

    public void startChainGame(View v) {
        // Levels2Activity takes named constants in "GAME", while LevelsActivity below takes plain
        // integers. Each launcher must pass the value its target expects.
        Intent i = new Intent(this, Levels2Activity.class);
        i.putExtra("GAME", Levels2Activity.CHAIN);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startConfigGame(View v) {
        Intent i = new Intent(this, ConfigGameActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startConnectGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        // Several handlers start LevelsActivity and differ only in this integer, which picks the
        // game it shows.
        i.putExtra("GAME", 3);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startEquations(View v) {
        Intent i = new Intent(this, Levels2Activity.class);
        i.putExtra("GAME", Levels2Activity.EQUATION);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startExercises(View v) {
        Intent i = new Intent(this, ExerciseMainActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startFormulaGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 11);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 1);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startGame15(View v) {
        Intent i = new Intent(this, Levels15Activity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startGame2048(View v) {
        Intent i = new Intent(this, Menu2048Activity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startHurdGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 10);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startImageMemory(View v) {
        Intent i = new Intent(this, ImageMemoryActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startLongGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 0);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startMemoryBlocksGames(View v) {
        Intent i = new Intent(this, GameMenuActivity.class);
        // GameMenuActivity reads its choice from the "index" extra, not "GAME".
        i.putExtra("index", GameMenuActivity.MEMORY_BLOCKS);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startMemoryGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 6);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startMental(View v) {
        Intent i = new Intent(this, Levels2Activity.class);
        i.putExtra("GAME", Levels2Activity.MENTAL);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startMoreLess(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 9);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startMultiplayerGame(View v) {
        Intent i = new Intent(this, MultiplayerActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startNumberMatch(View v) {
        Intent i = new Intent(this, NumberMatchMenuActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startPuzzle(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 4);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startPyramid(View v) {
        Intent i = new Intent(this, PyramidLevelsActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startRateDialog(View v) {
        Intent i = new Intent(this, DialogActivity.class);
        sound.play(1);
        startActivity(i);
    }

    public void startRotateGame(View v) {
        Intent i = new Intent(this, GameMenuActivity.class);
        i.putExtra("index", GameMenuActivity.ROTATE);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startSegmentGame(View v) {
        Intent i = new Intent(this, SegmentLevelActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startSettings(View v) {
        Intent i = new Intent(this, GameSettingsActivity.class);
        sound.play(3);
        // Request code 123 must match the case in onActivityResult, or the sound refresh after
        // settings is skipped.
        startActivityForResult(i, 123);
    }

    public void startSignsPuzzle(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 7);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startSortGame(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 5);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startSudoku(View v) {
        Intent i = new Intent(this, SudokuLevelsActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
        scrollDown();
    }

    public void startSumTable(View v) {
        Intent i = new Intent(this, SumTableLevelsActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startSymmetryGame(View v) {
        Intent i = new Intent(this, SymmetryMenuActivity.class);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }

    public void startTrainTimeless(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 2);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startTrueFalse(View v) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("GAME", 8);
        sound.play(1);
        sound.play(2);
        startActivity(i);
    }

    public void startWhichNewGame(View v) {
        Intent i = new Intent(this, GameMenuActivity.class);
        i.putExtra("index", GameMenuActivity.WHICH_IS_NEW);
        sound.play(1);
        sound.play(2);
        startActivity(i);
        scrollDown();
    }
//--------------------------------FINISH ALL GAMES-------------------------------------------------------


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request is handled, and sound.update(0) runs whatever resultCode
        // settings returned.
        switch (requestCode) {
            case 123:
                sound.update(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation of this activity, including recreation after a theme or
        // configuration change.
        new NotificationWorkBuilder(getApplicationContext()).build();
        // Must come before setContentView so the layout inflates under the chosen night mode.
        initDarkTheme();
        setContentView(R.layout.activity_main);
        // Needs the inflated layout, since it looks up the buttons and row lines by id.
        changeSize();
        initSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sound.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with playMusic in onResume, so music runs only while this menu is in the
        // foreground.
        sound.pauseMusic(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countRateDialog();
        // Runs after countRateDialog, so music resumes even when that call has just started the
        // rate dialog.
        sound.playMusic(0);
    }

    /**
     * The one-second delay lets the launched activity open first. The scroll happens behind it, so
     * the menu shows its lower part when the user returns. scrollTo uses the scroll view's bottom
     * edge as the offset, and ScrollView clamps it to the content height.
     */
    protected void scrollDown() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ScrollView sv = findViewById(R.id.scroll);
            sv.scrollTo(0, sv.getBottom());
        }, 1000);
    }
}
