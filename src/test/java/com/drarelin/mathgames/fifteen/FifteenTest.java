/*
 * Robolectric tests of the fifteen puzzle: the level list, the game screen and the help screen.
 * Each game is started with a recording Random, and the test waits until the shuffle has put the
 * tiles on the board. It then replays the recorded directions backwards as taps to solve the
 * board. Finishing returns result 1 to the level list, which saves progress in the "LEVELS15"
 * preferences, unlocks the next button and opens the completion screen. Level 13 has a blocked
 * cell with value -1, and the last test uses it to check how a tap slides a whole line of tiles.
 */
package com.drarelin.mathgames.fifteen;

import static com.miriza.babymathlearn.StartTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarelin.mathgames.LevelCompletedActivity;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.fifteen.Levels15ActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FifteenTest {

    /** The game's random source, keeping each direction the shuffle draws. */
    static class Recorder extends Random {
        /**
         * Every value nextInt returned, in order. unshuffle uses each one as an index into its
         * four-entry step table, so the game must draw directions from 0 to 3.
         */
        final List<Integer> drawn = new ArrayList<>();

        Recorder() {
            // A fixed seed gives the same shuffle on every run, so the solved positions checked
            // later never change.
            super(15);
        }

        @Override
        public synchronized int nextInt(int bound) {
            // The value is recorded and then returned unchanged, so the list matches exactly what
            // the game saw.
            int r = super.nextInt(bound);
            drawn.add(r);
            return r;
        }
    }

    /** Starts the level the intent names and waits for the shuffle to reach the tiles. */
    static Game15Activity start(Intent intent, Recorder recorder) throws InterruptedException {
        ActivityController<Game15Activity> controller = Robolectric.buildActivity(Game15Activity.class, intent);
        // The recorder has to be set before setup(), because the shuffle runs while the activity
        // is created; set afterwards, it would record no draws and unshuffle would tap nothing.
        controller.get().rand = recorder;
        Game15Activity game = controller.setup().get();
        // The tiles appear some time after setup, so this idles the main looper and sleeps in 10
        // ms steps until 15 numbered tiles are visible. After 500 tries (about five seconds) it
        // returns anyway, and the caller's assertEquals(15, ...) then fails.
        for (int wait = 0; wait < 500; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (tileCount(game) == 15) break;
            Thread.sleep(10);
        }
        return game;
    }

    /**
     * Only visible cells with a positive value count, so the empty cell (0) and a blocked cell
     * (-1) are never included.
     */
    static int tileCount(Game15Activity game) {
        int n = 0;
        for (NumButton[] row : game.btns)
            for (NumButton b : row) if (b.getValue() > 0 && b.getVisibility() == View.VISIBLE) n++;
        return n;
    }

    static void tap(Game15Activity game, int i, int j) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is sent and no ACTION_UP, so these tests rely on a tile
        // acting on the down event alone.
        game.btns[i][j].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Taps the tiles that take the shuffle's walk of the empty cell back, in reverse order. */
    static void unshuffle(Game15Activity game, Recorder recorder) {
        // These are row and column deltas indexed by a drawn value: 0 up, 1 right, 2 down, 3 left.
        int[][] steps = {{-1, 0}, {0, 1}, {1, 0}, {0, -1}};
        Deque<int[]> path = new ArrayDeque<>();
        // The walk starts at the cell the game holds in empty_i and empty_j, and each reachable
        // step pushes the next cell.
        path.push(new int[]{game.empty_i, game.empty_j});
        for (int r : recorder.drawn) {
            int[] at = path.peek();
            int i = at[0] + steps[r][0], j = at[1] + steps[r][1];
            // A step off the board or into a blocked cell (negative value) changes nothing, so it
            // is skipped as a draw that moved nothing.
            if (i < 0 || j < 0 || i >= game.rows || j >= game.columns || game.btns[i][j].getValue() < 0) continue;
            // If the new cell is the one under the top, the step undoes the previous one. For
            // example, A then B then back to A leaves only A, so the top is dropped and not pushed
            // again; otherwise both cells stay and the new cell goes on top.
            int[] top = path.pop();
            int[] before = path.peek();
            if (before == null || before[0] != i || before[1] != j) {
                path.push(top);
                path.push(new int[]{i, j});
            }
        }
        // This drops the walk's last cell. ArrayDeque iterates from the most recently pushed
        // element, so the remaining cells are tapped newest first and the last tap is the starting
        // cell.
        path.pop();
        for (int[] cell : path) tap(game, cell[0], cell[1]);
    }

    static void assertFinishShown(Game15Activity game, boolean shown) {
        // While the board is unsolved the finish view is INVISIBLE, not GONE.
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, game.findViewById(R.id.game15_finish).getVisibility());
    }

    @Test
    public void levelSolvedThroughItsTilesUnlocksTheNext() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Levels15Activity levels = Robolectric.buildActivity(Levels15ActivityFree.class).setup().get();
        // With no saved progress, only the first level button has a click listener.
        assertTrue(levels.btns[0].hasOnClickListeners());
        assertFalse(levels.btns[1].hasOnClickListeners());

        levels.btns[0].performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(levels).getNextStartedActivityForResult();
        assertEquals(Game15Activity.class.getName(), forResult.intent.getComponent().getClassName());
        // The game is started for a result with request code 777, and LEVEL carries the 1-based
        // level number.
        assertEquals(777, forResult.requestCode);
        assertEquals(1, forResult.intent.getIntExtra("LEVEL", 0));

        Recorder recorder = new Recorder();
        Game15Activity game = start(forResult.intent, recorder);
        assertEquals(15, tileCount(game));
        assertFinishShown(game, false);
        unshuffle(game, recorder);
        assertFinishShown(game, true);
        // On a solved board 15 sits at row 3, column 2 and the empty 0 is in the bottom-right
        // cell.
        assertEquals(15, game.btns[3][2].getValue());
        assertEquals(0, game.btns[3][3].getValue());

        game.findViewById(R.id.game15_finish).performClick();
        assertTrue(game.isFinishing());
        // The finish button ends the game with result code 1, which the level list treats as
        // solved.
        assertEquals(1, shadowOf(game).getResultCode());

        // Result 1 for level 1 raises the saved LEVEL to 1, unlocks exactly one more button and
        // opens LevelCompletedActivity, which carries the level in a lowercase "level" extra.
        shadowOf(levels).receiveResult(forResult.intent, 1, null);
        assertEquals(1, app.getSharedPreferences("LEVELS15", Context.MODE_PRIVATE).getInt("LEVEL", 0));
        assertTrue(levels.btns[1].hasOnClickListeners());
        assertFalse(levels.btns[2].hasOnClickListeners());
        Intent completed = shadowOf(levels).getNextStartedActivity();
        assertEquals(LevelCompletedActivity.class.getName(), completed.getComponent().getClassName());
        assertEquals(1, completed.getIntExtra("level", 0));

        View help = findText(levels.findViewById(R.id.levels15_layout), "?");
        help.performClick();
        Intent helpIntent = shadowOf(levels).getNextStartedActivity();
        assertEquals(Game15HelpActivity.class.getName(), helpIntent.getComponent().getClassName());
        Game15HelpActivity helpScreen = Robolectric.buildActivity(Game15HelpActivity.class, helpIntent).setup().get();
        // the scrambled board, the arrow and the solved board
        assertEquals(33, ((ViewGroup) helpScreen.findViewById(R.id.game15help_layout)).getChildCount());
        helpScreen.findViewById(R.id.game15_finish).performClick();
        assertTrue(helpScreen.isFinishing());

        levels.findViewById(R.id.levels15BtnExit).performClick();
        assertTrue(levels.isFinishing());
    }

    @Test
    public void lastLevelFillsTheCupAndReplaysKeepProgress() {
        Context app = RuntimeEnvironment.getApplication();
        // Progress is preset to 14, so the only level left is the last one, at index 14.
        app.getSharedPreferences("LEVELS15", Context.MODE_PRIVATE).edit().putInt("LEVEL", 14).commit();
        Levels15Activity levels = Robolectric.buildActivity(Levels15ActivityFree.class).setup().get();
        ImageView cup = levels.findViewById(R.id.cup);
        // The cup shows the grey drawable until all 15 levels are done.
        assertEquals(R.drawable.ic_cup_new_grey, shadowOf(cup.getDrawable()).getCreatedFromResId());
        assertTrue(levels.btns[14].hasOnClickListeners());

        levels.btns[14].performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        // Result 0 means not solved, so no completion screen starts and progress stays at 14.
        shadowOf(levels).receiveResult(game, 0, null);
        assertNull(shadowOf(levels).getNextStartedActivity());
        shadowOf(levels).receiveResult(game, 1, null);
        assertEquals(15, app.getSharedPreferences("LEVELS15", Context.MODE_PRIVATE).getInt("LEVEL", 0));
        assertEquals(R.drawable.ic_cup_new, shadowOf(cup.getDrawable()).getCreatedFromResId());
        assertEquals(15, shadowOf(levels).getNextStartedActivity().getIntExtra("level", 0));

        // Replaying an earlier level after all are done leaves LEVEL at 15 and still opens the
        // completion screen, this time with level 3.
        levels.btns[2].performClick();
        shadowOf(levels).receiveResult(shadowOf(levels).getNextStartedActivity(), 1, null);
        assertEquals(15, app.getSharedPreferences("LEVELS15", Context.MODE_PRIVATE).getInt("LEVEL", 0));
        assertEquals(3, shadowOf(levels).getNextStartedActivity().getIntExtra("level", 0));
    }

    @Test
    public void tapSlidesTheLinePartButNotThroughABlockedCell() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game15Activity.class).putExtra("LEVEL", 13);
        Recorder recorder = new Recorder();
        Game15Activity game = start(intent, recorder);
        unshuffle(game, recorder);
        assertFinishShown(game, true);
        // solved level 13: column 1 holds 2, a blocked cell, 9, 13 and the empty cell
        assertEquals(-1, game.btns[1][1].getValue());
        assertEquals(0, game.btns[4][1].getValue());

        // The blocked cell at row 1 sits between this tile and the empty cell in column 1, so
        // nothing moves and 2 stays where it is.
        tap(game, 0, 1);
        assertEquals(2, game.btns[0][1].getValue());
        // The tap at row 2 slides 9 and 13 down one cell each, and the empty cell moves up to row
        // 2; the board is no longer solved, so finish hides.
        tap(game, 2, 1);
        assertEquals(0, game.btns[2][1].getValue());
        assertEquals(9, game.btns[3][1].getValue());
        assertEquals(13, game.btns[4][1].getValue());
        assertFinishShown(game, false);
        // Row 3, column 0 is in neither the row nor the column of the empty cell at (2, 1), so the
        // tap moves nothing.
        tap(game, 3, 0);
        assertEquals(12, game.btns[3][0].getValue());

        // The tap at row 4 slides 13 and 9 back up together, which restores the solved board and
        // shows finish again.
        tap(game, 4, 1);
        assertEquals(9, game.btns[2][1].getValue());
        assertEquals(0, game.btns[4][1].getValue());
        assertFinishShown(game, true);
    }
}
