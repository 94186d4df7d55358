/*
 * Tests the level screen for the games the main menu opens. The open helper writes a stored level
 * and progress into the game's preferences with commit, then builds LevelsActivityFree with that
 * GAME index. The start helper taps start and takes the for-result intent it sent. The tests check
 * several things. Menu buttons map to GAME indexes, and each index launches its free game class. A
 * game's result, times ten, is added to progress. Full progress raises the level and opens
 * LevelCompletedActivity, and the last level instead keeps progress full under the gold cup. Reset
 * asks before clearing, and changing level in the free build offers premium.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarelin.mathgames.free.ConfigGameActivityFree;
import com.drarelin.mathgames.free.ConnectActivityFree;
import com.drarelin.mathgames.free.GameActivityFree;
import com.drarelin.mathgames.free.HurdGameActivityFree;
import com.drarelin.mathgames.free.LevelsActivityFree;
import com.drarelin.mathgames.free.LongGameActivityFree;
import com.drarelin.mathgames.free.MainActivityFree;
import com.drarelin.mathgames.free.MemoryTrainActivityFree;
import com.drarelin.mathgames.free.MoreLessActivityFree;
import com.drarelin.mathgames.free.MultiplayerActivityFree;
import com.drarelin.mathgames.free.PremiumDialogActivity;
import com.drarelin.mathgames.free.PuzzleActivityFree;
import com.drarelin.mathgames.free.SortActivityFree;
import com.drarelin.mathgames.free.TrainTimelessActivityFree;
import com.drarelin.mathgames.free.TrueFalseActivityFree;
import com.drarelin.mathgames.free.formula.FormulaGameActivityFree;
import com.drarelin.mathgames.free.signs.SignsPuzzleActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The level screen as the menu opens it: LevelsActivityFree with the extra GAME. */
@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test, and the declared ReflectiveOperationException lets a failure
        // here fail the test.
        Quiz.quickFrames();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored level counts from 0 and is shown from 1, so level 2 reads "LEVEL 3". The values
     * are committed before the screen is built so it reads them on creation.
     */
    private static LevelsActivityFree open(int game, String prefName, int level, int progress) {
        prefs(prefName).edit().putInt("level", level).putInt("progress", progress).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelsActivityFree.class);
        return Robolectric.buildActivity(LevelsActivityFree.class, intent.putExtra("GAME", game))
                .setup().get();
    }

    /**
     * The start intent is recorded both as for-result and as plain. The assertSame checks they are
     * one object and takes both off the queue, so later getNextStartedActivity calls see only
     * newer launches.
     */
    private static IntentForResult start(Activity levels) {
        levels.findViewById(R.id.levelsBtnStart).performClick();
        IntentForResult started = shadowOf(levels).getNextStartedActivityForResult();
        assertSame(started.intent, shadowOf(levels).getNextStartedActivity());
        return started;
    }

    private static String levelText(Activity levels) {
        return ((TextView) levels.findViewById(R.id.levelsText)).getText().toString();
    }

    private static int cup(Activity levels) {
        ImageView cup = levels.findViewById(R.id.levels_cup);
        // Gives the resource id the cup drawable was created from, which tells the grey cup from
        // the gold one.
        return shadowOf(cup.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuOpensTheseGamesThroughTheirFreeClasses() {
        // Installs the test WorkManager before the menu activity is built.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        MainActivityFree menu = Robolectric.buildActivity(MainActivityFree.class).setup().get();
        int[] ids = {R.id.btn_play, R.id.btn_play_timer, R.id.btn_main_train, R.id.btn_main_true_false};
        // GAME indexes in the same order as the button ids: play 0, timer 1, train 2, true/false
        // 8.
        int[] games = {0, 1, 2, 8};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(LevelsActivityFree.class.getName(), next.getComponent().getClassName());
            assertEquals(games[i], next.getIntExtra("GAME", -1));
        }
        // More/less and the hard game are started through handlers called directly with a null
        // view, and they send GAME 9 and 10.
        menu.startMoreLess(null);
        assertEquals(9, shadowOf(menu).getNextStartedActivity().getIntExtra("GAME", -1));
        menu.startHurdGame(null);
        assertEquals(10, shadowOf(menu).getNextStartedActivity().getIntExtra("GAME", -1));
        // Config and multiplayer open their own activities instead of the level screen.
        menu.findViewById(R.id.btn_config).performClick();
        assertEquals(ConfigGameActivityFree.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btn_multiplayer).performClick();
        assertEquals(MultiplayerActivityFree.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startRunsTheFreeGameOfEachIndex() {
        // The array position is the GAME index, from 0 to 11.
        Class<?>[] free = {LongGameActivityFree.class, GameActivityFree.class,
                TrainTimelessActivityFree.class, ConnectActivityFree.class, PuzzleActivityFree.class,
                SortActivityFree.class, MemoryTrainActivityFree.class, SignsPuzzleActivityFree.class,
                TrueFalseActivityFree.class, MoreLessActivityFree.class, HurdGameActivityFree.class,
                FormulaGameActivityFree.class};
        for (int game = 0; game < free.length; game++) {
            // Only the launched class matters here, so a preferences name no game reads keeps
            // stored values out of the way.
            IntentForResult started = start(open(game, "UNUSED", 0, 0));
            assertEquals(free[game].getName(), started.intent.getComponent().getClassName());
        }
    }

    @Test
    public void theGameResultTimesTenIsAddedToProgress() {
        LevelsActivityFree levels = open(0, "LONG_GAME_SETTINGS", 2, 300);
        // Stored level 2 and progress 300 show "LEVEL 3" with the bar at 300.
        assertEquals("LEVEL 3", levelText(levels));
        ProgressBar bar = levels.findViewById(R.id.levelsProgressBar);
        assertEquals(300, bar.getProgress());

        IntentForResult started = start(levels);
        // Request code 888, with addLevel 40 and mulLevel 7 sent for stored level 2.
        assertEquals(888, started.requestCode);
        assertEquals(40, started.intent.getIntExtra("addLevel", 0));
        assertEquals(7, started.intent.getIntExtra("mulLevel", 0));

        // three right answers in the long game, then the player leaves it
        LongGameActivity game = Robolectric.buildActivity(LongGameActivityFree.class, started.intent)
                .setup().get();
        for (int i = 0; i < 3; i++) {
            Quiz.button(game.btns, Quiz.eval(Quiz.task(game.text.getText()))).performClick();
            Quiz.idle(0);
        }
        int result = shadowOf(game).getResultCode();
        // Three right answers leave result 3.
        assertEquals(3, result);
        shadowOf(levels).receiveResult(started.intent, result, null);
        // 300 plus 3 × 10 gives 330.
        assertEquals(330, prefs("LONG_GAME_SETTINGS").getInt("progress", 0));
        // After 600 ms of clock the bar shows the new progress.
        Quiz.idle(600);
        assertEquals(330, bar.getProgress());

        // a game left with no right answer brings the cancelled code and changes nothing
        started = start(levels);
        // RESULT_CANCELED adds nothing and opens no screen.
        shadowOf(levels).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(330, prefs("LONG_GAME_SETTINGS").getInt("progress", 0));
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void fullProgressOpensLevelCompletedAndTheNextLevel() {
        // GAME 1 at stored level 0 with progress 950: result 5 adds 50 and reaches 1000.
        LevelsActivityFree levels = open(1, "GAME2_SETTINGS", 0, 950);
        IntentForResult started = start(levels);
        shadowOf(levels).receiveResult(started.intent, 5, null);

        Intent completed = shadowOf(levels).getNextStartedActivity();
        assertEquals(LevelCompletedActivity.class.getName(), completed.getComponent().getClassName());
        // The completed screen gets the finished level counted from 1, while the stored level
        // moves to 1 and progress goes back to 0.
        assertEquals(1, completed.getIntExtra("level", 0));
        assertEquals(1, prefs("GAME2_SETTINGS").getInt("level", -1));
        assertEquals(0, prefs("GAME2_SETTINGS").getInt("progress", -1));
        assertEquals("LEVEL 2", levelText(levels));
        assertEquals(R.drawable.ic_cup_new_grey, cup(levels));
        // The new stored level 1 sends addLevel 30.
        assertEquals(30, start(levels).intent.getIntExtra("addLevel", 0));

        LevelCompletedActivity screen = Robolectric.buildActivity(LevelCompletedActivity.class, completed)
                .setup().get();
        // The screen builds its text from the level extra, and its button finishes it.
        assertEquals("LEVEL 1 COMPLETE!",
                ((TextView) screen.findViewById(R.id.levelCompletedText)).getText().toString());
        screen.findViewById(R.id.levelCompletedBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLastLevelStaysFullUnderTheGoldCup() {
        // GAME 10 at the last stored level, 9, with progress 990: result 1 fills it.
        LevelsActivityFree levels = open(10, "HURD_GAME_SETTINGS", 9, 990);
        assertEquals(R.drawable.ic_cup_new_grey, cup(levels));
        IntentForResult started = start(levels);
        assertEquals(100, started.intent.getIntExtra("addLevel", 0));
        assertEquals(12, started.intent.getIntExtra("mulLevel", 0));
        shadowOf(levels).receiveResult(started.intent, 1, null);

        // The completed screen shows level 10, but the stored level stays 9 and progress stays at
        // 1000.
        assertEquals(10, shadowOf(levels).getNextStartedActivity().getIntExtra("level", 0));
        assertEquals(9, prefs("HURD_GAME_SETTINGS").getInt("level", -1));
        assertEquals(1000, prefs("HURD_GAME_SETTINGS").getInt("progress", -1));
        // The cup turns gold, and the level text and bar are hidden.
        assertEquals(R.drawable.ic_cup_new, cup(levels));
        assertEquals(View.INVISIBLE, levels.findViewById(R.id.levelsText).getVisibility());
        assertEquals(View.INVISIBLE, levels.findViewById(R.id.levelsProgressBar).getVisibility());

        // playing the finished last level again does not open the completed screen again
        started = start(levels);
        shadowOf(levels).receiveResult(started.intent, 5, null);
        // A finished last level opens no completed screen again, and the gold cup stays.
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals(R.drawable.ic_cup_new, cup(levels));
    }

    @Test
    public void resetAsksAndClearsOnlyOnConfirm() {
        // Stored level 4 and progress 500 show "LEVEL 5".
        LevelsActivityFree levels = open(8, "TRUE_FALSE_SETTING", 4, 500);
        levels.findViewById(R.id.levelsBtnReset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's click handling run before the stored values are read.
        Quiz.idle(0);
        // The negative button leaves the level and its text as they were.
        assertEquals(4, prefs("TRUE_FALSE_SETTING").getInt("level", -1));
        assertEquals("LEVEL 5", levelText(levels));

        levels.findViewById(R.id.levelsBtnReset).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Quiz.idle(0);
        // Only the positive button clears the level and progress to 0, shows "LEVEL 1" and empties
        // the bar.
        assertEquals(0, prefs("TRUE_FALSE_SETTING").getInt("level", -1));
        assertEquals(0, prefs("TRUE_FALSE_SETTING").getInt("progress", -1));
        assertEquals("LEVEL 1", levelText(levels));
        assertEquals(0, ((ProgressBar) levels.findViewById(R.id.levelsProgressBar)).getProgress());
    }

    @Test
    public void freeChangeLevelOffersPremium() {
        // In the free build the change-level button opens PremiumDialogActivity with mode 1; the
        // spinner stays invisible and the button stays visible.
        LevelsActivityFree levels = open(9, "MORE_LESS_SETTING", 0, 0);
        Button change = levels.findViewById(R.id.changeLevelButton);
        change.performClick();
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(PremiumDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mode", 0));
        assertEquals(View.INVISIBLE, levels.findViewById(R.id.spinner).getVisibility());
        assertEquals(View.VISIBLE, change.getVisibility());
    }
}
