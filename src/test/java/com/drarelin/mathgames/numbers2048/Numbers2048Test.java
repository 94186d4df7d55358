/*
 * Tests of the falling-block 2048 game. The menu opens each mode with a maxPower extra, and in the
 * free build one block opens the premium dialog instead. In the game, swipes sent to the activity
 * move and merge blocks, and advancing the main looper's clock makes new blocks appear and fall.
 * Each mode keeps its paused game in its own preferences file and brings it back later. The game
 * ends when the top row fills, which records the best score and opens the score screen.
 */
package com.drarelin.mathgames.numbers2048;

import static com.miriza.babymathlearn.StartTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.PremiumDialogActivity;
import com.drarelin.mathgames.free.numbers2048.Game2048ActivityFree;
import com.drarelin.mathgames.free.numbers2048.Menu2048ActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class Numbers2048Test {

    private final Context app = RuntimeEnvironment.getApplication();

    private static void idleFor(long ms) {
        // idleFor moves the looper clock forward and runs any delayed work that falls due, so the
        // game's timed ticks happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger that goes down and moves by dx, dy: a swipe once it travels half a cell. */
    private static void swipe(Activity game, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Every swipe starts at (5, 300); the tests use offsets of 1000 so that the move is sure
        // to pass the threshold.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 300, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5 + dx, 300 + dy, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 5 + dx, 300 + dy, 0));
        // The looper is idled so that work posted by the swipe has run before the caller makes its
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String score(Activity game) {
        return ((TextView) game.findViewById(R.id.scoreText2048)).getText().toString();
    }

    /** Clicks a block of the 2048 menu and starts the game it opens. */
    private ActivityController<Game2048ActivityFree> startFromMenu(int blockId, int maxPower) {
        Menu2048ActivityFree menu = Robolectric.buildActivity(Menu2048ActivityFree.class).setup().get();
        menu.findViewById(blockId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Game2048ActivityFree.class.getName(), intent.getComponent().getClassName());
        // maxPower is the extra that tells the game which mode to play.
        assertEquals(maxPower, intent.getIntExtra("maxPower", 0));
        return Robolectric.buildActivity(Game2048ActivityFree.class, intent).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void menuStartsTheModesAndHelp() {
        Menu2048ActivityFree menu = Robolectric.buildActivity(Menu2048ActivityFree.class).setup().get();
        assertEquals("16", text(menu, R.id.fitImage16));
        menu.findViewById(R.id.fitImage8).performClick();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(Game2048ActivityFree.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("maxPower", 0));
        menu.findViewById(R.id.fitImage16).performClick();
        Intent premium = shadowOf(menu).getNextStartedActivity();
        assertEquals(PremiumDialogActivity.class.getName(), premium.getComponent().getClassName());
        // In the free build the 16 block opens PremiumDialogActivity with mode 1 instead of a
        // game.
        assertEquals(1, premium.getIntExtra("mode", 0));

        View root = menu.getWindow().getDecorView();
        // The help and exit buttons are found by their displayed text.
        findText(root, menu.getString(R.string.help)).performClick();
        Intent helpIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Help2048Activity.class.getName(), helpIntent.getComponent().getClassName());
        Help2048Activity help = Robolectric.buildActivity(Help2048Activity.class, helpIntent).setup().get();
        assertEquals("2", text(help, R.id.help_1));
        assertEquals("4", text(help, R.id.help_3));
        assertEquals("8", text(help, R.id.help_6));
        assertEquals("16", text(help, R.id.help_11));
        help.findViewById(R.id.help2048_btn_exit).performClick();
        assertTrue(help.isFinishing());

        findText(root, menu.getString(R.string.exit)).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void swipesMergeBlocksAndTheGameIsKeptPerMode() {
        ActivityController<Game2048ActivityFree> controller = startFromMenu(R.id.fitImage4, 2);
        Game2048Activity game = controller.get();
        FitImage[][] board = game.button;
        // A new game starts with a falling 2 at row 0, column 0.
        assertEquals(2, board[0][0].getValue());
        // A swipe down drops the block all the way to row 4, the bottom row.
        swipe(game, 0, 1000);
        assertEquals(0, board[0][0].getValue());
        assertEquals(2, board[4][0].getValue());

        // the landed block stays; the next tick drops the next block, a 2, into the top row
        idleFor(1700);
        // This finds the column of the new block; it fails with an index error if the top row is
        // empty.
        int column = 0;
        while (board[0][column].getValue() == 0) column++;
        assertEquals(2, board[0][column].getValue());
        // Each left swipe is expected to move the block one column, so this brings it to column 1;
        // if it is in column 0, a single right swipe moves it there.
        for (; column > 1; column--) swipe(game, -1000, 0);
        if (column == 0) swipe(game, 1000, 0);
        assertEquals(2, board[0][1].getValue());
        swipe(game, 0, 1000);
        assertEquals(2, board[4][1].getValue());
        // Swiping left merges the two bottom 2s into a 4 at column 0, and the score goes up by the
        // merged value, 4.
        swipe(game, -1000, 0);
        assertEquals(4, board[4][0].getValue());
        assertEquals(0, board[4][1].getValue());
        assertEquals("4", score(game));
        // The block's label is checked only after 200 ms, because the value changes before the
        // text on screen is updated.
        idleFor(200);
        assertEquals("4", board[4][0].getText().toString());

        // While the game is paused, five seconds of ticks leave the top row empty, so no new block
        // appears.
        game.findViewById(R.id.pause2048).performClick();
        idleFor(5000);
        for (int j = 0; j < 4; j++) assertEquals(0, board[0][j].getValue());
        game.findViewById(R.id.pause2048).performClick();
        // After resuming, one second brings a new block; its value and column are saved to check
        // the restore later.
        idleFor(1000);
        column = 0;
        while (board[0][column].getValue() == 0) column++;
        int next = board[0][column].getValue();

        // leaving keeps the game of this mode, which comes back paused
        controller.pause().stop();
        SharedPreferences kept = app.getSharedPreferences("PREF2048_4", Context.MODE_PRIVATE);
        assertEquals(2, kept.getInt("maxPower", 0));
        assertEquals(4, kept.getLong("score", 0));
        assertEquals(4, kept.getInt("button40", 0));
        // The restored game has the same board, score and falling block. It stays paused, so three
        // seconds pass with no change until the pause button is pressed; then one second moves the
        // block down exactly one row.
        game = startFromMenu(R.id.fitImage4, 2).get();
        board = game.button;
        assertEquals(4, board[4][0].getValue());
        assertEquals(next, board[0][column].getValue());
        assertEquals("4", score(game));
        idleFor(3000);
        assertEquals(next, board[0][column].getValue());
        game.findViewById(R.id.pause2048).performClick();
        idleFor(1000);
        assertEquals(0, board[0][column].getValue());
        assertEquals(next, board[1][column].getValue());

        // The 8 mode keeps a separate game, so it starts fresh with a score of 0.
        Game2048Activity other = startFromMenu(R.id.fitImage8, 3).get();
        assertEquals(2, other.button[0][0].getValue());
        assertEquals("0", score(other));

        // restart asks first: Cancel keeps the game, Restart clears it
        game.findViewById(R.id.restart2048).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Restart2048Activity.class.getName(), ask.intent.getComponent().getClassName());
        // The restart dialog is started for a result with request code 777.
        assertEquals(777, ask.requestCode);
        Restart2048Activity dialog = Robolectric.buildActivity(Restart2048Activity.class, ask.intent).setup().get();
        // imageButton6 cancels the restart and imageButton5 confirms it.
        dialog.findViewById(R.id.imageButton6).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        // The dialog's result is passed to the game by hand through receiveResult. RESULT_CANCELED
        // leaves the score at 4.
        shadowOf(game).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("4", score(game));
        dialog = Robolectric.buildActivity(Restart2048Activity.class, ask.intent).setup().get();
        dialog.findViewById(R.id.imageButton5).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // RESULT_OK clears the board and score and starts a new 2 at the top-left.
        shadowOf(game).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals("0", score(game));
        assertEquals(0, board[4][0].getValue());
        assertEquals(2, board[0][0].getValue());
    }

    @Test
    public void gameEndsWhenTheTopRowIsFull() {
        ActivityController<Game2048ActivityFree> controller = startFromMenu(R.id.fitImage4, 2);
        Game2048Activity game = controller.get();
        // A fixed seed makes the later blocks the same on every run; it is set after setup, so
        // only blocks made after this line use it.
        game.rand = new Random(2048);
        // Without any swipes, blocks stack up until the top row is full and the activity finishes.
        // Up to 1000 one-second ticks are allowed.
        for (int tick = 0; tick < 1000 && !game.isFinishing(); tick++) idleFor(1000);
        assertTrue(game.isFinishing());
        for (int j = 0; j < 4; j++) assertTrue(game.button[0][j].getValue() != 0);
        long score = Long.parseLong(score(game));
        assertTrue(score > 0);

        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(GameScore2048Activity.class.getName(), result.getComponent().getClassName());
        assertEquals(score, result.getLongExtra("score", -1));
        // This is the first finished game, so the best score equals the score.
        assertEquals(score, result.getLongExtra("bestScore", -1));
        SharedPreferences best = app.getSharedPreferences("PREF2048_SCORE", Context.MODE_PRIVATE);
        // The best score for this mode is saved under bestScoreEasy; the other mode's key is never
        // written.
        assertEquals(score, best.getLong("bestScoreEasy", -1));
        assertFalse(best.contains("bestScoreMedium"));
        controller.pause().stop().destroy();
        // Once a game has ended, its saved state is removed, so the next start of this mode is a
        // fresh game.
        assertFalse(app.getSharedPreferences("PREF2048_4", Context.MODE_PRIVATE).contains("maxPower"));

        GameScore2048Activity screen = Robolectric.buildActivity(GameScore2048Activity.class, result).setup().get();
        assertEquals(String.valueOf(score), text(screen, R.id.game_scoreText));
        assertEquals(String.valueOf(score), text(screen, R.id.game_bestScoreText));
        // The answer string is GONE on the score screen of this game.
        assertEquals(View.GONE, screen.findViewById(R.id.game_score_answerString).getVisibility());
        screen.findViewById(R.id.activity_current_errors_btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }
}
