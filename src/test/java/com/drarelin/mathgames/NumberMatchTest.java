/*
 * Tests the number-match game and its tutorial, both reached from the free menu. The boards are
 * set up beforehand in the game's SharedPreferences. keep writes a saved board, with the row count
 * and then nine cells per row under "numbers" plus the row and column, along with score, adds left
 * and level 0. It also marks the tutorial as seen, so pressing the menu's start opens the game on
 * that board. pair taps two cells and then idles, so that the game's delayed handling of the pair
 * runs. The tests cover scoring, removing rows, hints with the ad refill, adds, the bonus for a
 * cleared level, game over, restart and the tutorial script.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Boards.open;
import static com.drarelin.mathgames.MenuRun.prefs;
import static com.drarelin.mathgames.Boards.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarelin.mathgames.free.numbermatch.NumberMatchActivityFree;
import com.drarelin.mathgames.free.numbermatch.NumberMatchMenuActivityFree;
import com.drarelin.mathgames.numbermatch.InstructionActivity;
import com.drarelin.mathgames.numbermatch.NumberMatchActivity;
import com.drarelin.mathgames.numbermatch.NumberView;
import com.drarelin.mathgames.numbermatch.TutorialCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NumberMatchTest {

    /** A game kept as the game keeps it (0 a cleared cell), with the tutorial already seen. */
    private static void keep(int[][] rows, int score, int addCount) {
        // Without this flag set to false, starting opens InstructionActivity, as
        // firstGameOpensTutorial shows with empty prefs.
        prefs("NUMBER_MATCH_INSTRUCTION").edit().putBoolean("showInstruction", false).commit();
        SharedPreferences.Editor e = prefs("NUMBER_MATCH").edit().putInt("level", 0).putInt("score", score)
                .putInt("addCount", addCount).putInt("row", rows.length);
        // Row and column are joined with nothing between them, so row 1, column 8 is "numbers18",
        // which is read back later.
        for (int i = 0; i < rows.length; i++) for (int j = 0; j < 9; j++) e.putInt("numbers" + i + j, rows[i][j]);
        e.commit();
    }

    private static ActivityController<NumberMatchActivityFree> startFromMenu() {
        NumberMatchMenuActivityFree menu = open(NumberMatchMenuActivityFree.class).get();
        menu.findViewById(R.id.btnStart).performClick();
        return open(menu, NumberMatchActivityFree.class);
    }

    private static NumberView cell(NumberMatchActivity a, int i, int j) {
        // getNumbers() holds one array of nine NumberViews for each row still on the board.
        return a.getNumbers().get(i)[j];
    }

    /** Taps two cells, and waits out the pair's delay. */
    private static void pair(NumberMatchActivity a, int i1, int j1, int i2, int j2) {
        cell(a, i1, j1).performClick();
        cell(a, i2, j2).performClick();
        // 300 ms covers the delay before the game judges or clears the tapped pair.
        idle(300);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstGameOpensTutorial() {
        NumberMatchActivityFree a = startFromMenu().get();
        started(a, InstructionActivity.class);
        // A new game deals 3 rows and shows 5 hints.
        assertEquals(3, a.getNumbers().size());
        assertEquals("5", text(a, R.id.hint_count));
    }

    @Test
    public void pairsScoreEmptyRowGoesAddCopiesAndHintsRunOutToAd() {
        int[] rest = {1, 2, 1, 2, 1, 2, 1, 2, 8};                  // one pair only: 2 and 8 at the end
        keep(new int[][]{{1, 9, 0, 0, 0, 0, 0, 0, 0}, rest}, 4, 5);
        ActivityController<NumberMatchActivityFree> game = startFromMenu();
        NumberMatchActivityFree a = game.get();

        pair(a, 1, 0, 1, 2);                                        // 1 and 1 with a 2 between: no
        assertEquals(4, a.getScore());
        assertEquals(NumberView.VISIBLE, cell(a, 1, 0).getType());

        pair(a, 0, 0, 0, 1);                                        // 1 and 9 make 10
        // Each pair scores 1 point, so the score goes from 4 to 5.
        assertEquals(5, a.getScore());
        assertEquals("5", text(a, R.id.scoreText));
        assertEquals(1, a.getNumbers().size());                     // the cleared row is gone
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.game_container)).getChildCount());

        // Five taps count the hints down from 4 to 0, and the fifth shows "AD". The row left is
        // the old row 1, so its only pair, the 2 and the 8, sits at columns 7 and 8.
        for (int n = 4; n >= 0; n--) {
            a.findViewById(R.id.btn_hint).performClick();
            assertEquals(n > 0 ? String.valueOf(n) : "AD", text(a, R.id.hint_count));
        }
        assertEquals(NumberView.HINT, cell(a, 0, 7).getType());
        assertEquals(NumberView.HINT, cell(a, 0, 8).getType());
        a.findViewById(R.id.btn_hint).performClick();               // the ad refills the hints
        assertEquals("5", text(a, R.id.hint_count));

        // Add appends a copy of the numbers still shown. The board is one full row here, so the
        // new row 1 matches rest cell for cell, and adds drop from 5 to 4.
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("4", text(a, R.id.add_count));
        assertEquals(2, a.getNumbers().size());
        for (int j = 0; j < 9; j++) assertEquals(rest[j], cell(a, 1, j).getNumber());

        // Pausing and stopping saves the board: 2 rows, score 5, 4 adds, the 8 at row 1, column 8,
        // and a count of 5, which is the same as the hint count shown.
        game.pause().stop();
        SharedPreferences kept = prefs("NUMBER_MATCH");
        assertEquals(2, kept.getInt("row", 0));
        assertEquals(5, kept.getInt("score", 0));
        assertEquals(4, kept.getInt("addCount", 0));
        assertEquals(8, kept.getInt("numbers18", 0));
        assertEquals(5, kept.getInt("count", 0));
    }

    @Test
    public void diagonalAndRowEndPairsClearBoardToNextLevelWithBonus() {
        // The board holds 2 at (0,0), 6 at (0,8), 4 at (1,0) and 8 at (2,2). Row 2 empties with
        // the first pair, and rows 0 and 1 empty with the second.
        keep(new int[][]{{2, 0, 0, 0, 0, 0, 0, 0, 6}, {4, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 8, 0, 0, 0, 0, 0, 0}}, 10, 3);
        NumberMatchActivityFree a = startFromMenu().get();

        pair(a, 0, 0, 2, 2);                                        // diagonal over a cleared cell
        assertEquals(2, a.getNumbers().size());
        pair(a, 0, 8, 1, 0);                                        // across the end of the row
        assertEquals(0, a.getNumbers().size());
        // Waiting 1000 ms lets the game deal the next level.
        idle(1000);

        assertEquals("Level 2", text(a, R.id.level));
        assertEquals(3, a.getNumbers().size());
        // As a worked sum, 10 is kept, 2 comes from the two pairs and 3 adds left earn 27, for 39
        // in all. The adds then reset to 5.
        assertEquals(10 + 2 + 3 * 9, a.getScore());                 // each add left is worth a row
        assertEquals("5", text(a, R.id.add_count));
    }

    @Test
    public void noPairAndNoAddLeftEndsGameThenRestart() {
        // Only 1 and 2 remain, which do not make a pair, and one add is left.
        keep(new int[][]{{0, 0, 0, 0, 0, 0, 0, 1, 2}}, 7, 1);
        prefs("NUMBER_MATCH_SCORE").edit().putInt("bestScore", 3).commit();
        ActivityController<NumberMatchActivityFree> game = startFromMenu();
        NumberMatchActivityFree a = game.get();

        a.findViewById(R.id.btn_add).performClick();                // copies 1 2: still no pair
        // The best score rises from 3 to 7 as soon as the add leaves no pair, before the 1000 ms
        // wait shows the game-over view.
        assertEquals(7, prefs("NUMBER_MATCH_SCORE").getInt("bestScore", 0));
        idle(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.game_over).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.add_layout).getVisibility());
        a.findViewById(R.id.btn_add).performClick();                // none left
        assertEquals(2, a.getNumbers().size());

        game.pause().stop();
        assertFalse(prefs("NUMBER_MATCH").contains("row"));         // a lost game is not kept
        // The same activity instance comes back after the stop, so a still holds it.
        game.restart().resume();

        cell(a, 0, 7).performClick();                               // a selection left behind
        a.findViewById(R.id.restart).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        cell(a, 0, 0).performClick();                               // selects on the new board
        // The tap on (0,7) from before the restart does not carry over, so this tap starts a fresh
        // selection instead of making a pair.
        assertEquals(NumberView.SELECTED, cell(a, 0, 0).getType());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.game_over).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_layout).getVisibility());
        assertEquals(3, a.getNumbers().size());
        assertEquals("0", text(a, R.id.scoreText));
        assertEquals("Level 1", text(a, R.id.level));
    }

    @Test
    public void tutorialWalksPairsAddAndHintToTheEnd() {
        NumberMatchMenuActivityFree menu = open(NumberMatchMenuActivityFree.class).get();
        menu.findViewById(R.id.btnHelp).performClick();
        ActivityController<InstructionActivity> run = open(menu, InstructionActivity.class);
        InstructionActivity t = run.get();
        assertEquals(View.INVISIBLE, t.findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.INVISIBLE, t.findViewById(R.id.btn_hint).getVisibility());

        // The script is read two entries at a time as nine pairs. With a point per pair, they
        // bring the score to 9.
        int[][] script = {{0, 3}, {0, 4}, {1, 5}, {2, 5}, {1, 0}, {1, 1}, {0, 2}, {1, 3}, {1, 8}, {2, 0},
                {0, 1}, {2, 1}, {0, 0}, {0, 5}, {0, 6}, {2, 4}, {1, 7}, {2, 2}};
        cell(t, 2, 8).performClick();                               // off the script: ignored
        for (int k = 0; k < script.length; k += 2) pair(t, script[k][0], script[k][1], script[k + 1][0], script[k + 1][1]);
        assertEquals(9, t.getScore());
        assertEquals(View.VISIBLE, t.findViewById(R.id.add_layout).getVisibility());

        t.findViewById(R.id.btn_add).performClick();
        assertEquals(4, t.getNumbers().size());
        idle(1000);
        assertEquals(View.VISIBLE, t.findViewById(R.id.btn_hint).getVisibility());
        t.findViewById(R.id.btn_hint).performClick();
        assertEquals(NumberView.HINT, cell(t, 1, 2).getType());
        assertEquals(NumberView.HINT, cell(t, 3, 2).getType());
        // After the add there are 4 rows, and once the hint button appears the hint marks (1,2)
        // and (3,2). Pairing them ends the tutorial.
        pair(t, 3, 2, 1, 2);

        started(t, TutorialCompleteActivity.class);
        assertTrue(t.isFinishing());
        run.pause().stop();
        assertEquals(0, prefs("NUMBER_MATCH_SCORE").getInt("bestScore", 0)); // the tutorial sets no best
    }
}
