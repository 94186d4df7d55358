/*
 * Tests the sudoku game as the free levels screen starts it, with puzzles read from the app's JSON
 * assets. play clicks a level, checks the started intent and builds the game, then polls until the
 * board shows a given, because the puzzle is loaded off the main thread. solution matches the
 * shown givens against the asset's entries to find the answer, so the tests can fill the board
 * correctly. The tests also cover errors, notes, erase, undo, hints, saving on stop, restart and
 * the help screen. A final check confirms that each asset puzzle is valid, has exactly one
 * completion, and has fewer givens as the level rises.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Boards.open;
import static com.drarelin.mathgames.MenuRun.prefs;
import static com.drarelin.mathgames.Boards.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.exercises.ExerciseCompleteActivity;
import com.drarelin.mathgames.free.sudoku.SudokuActivityFree;
import com.drarelin.mathgames.free.sudoku.SudokuLevelsActivityFree;
import com.drarelin.mathgames.sudoku.NumberView;
import com.drarelin.mathgames.sudoku.SudokuHelpActivity;
import com.drarelin.mathgames.sudoku.SudokuTable;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest {

    /** The entries of a level's asset: [puzzle, solution], digits in rows, 0 for empty. */
    private static JSONArray asset(int level) throws Exception {
        // Level L reads the asset (L+1).json, so level 0 reads 1.json.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open((level + 1) + ".json");
             Scanner s = new Scanner(in).useDelimiter("\\A")) {
            // The "\\A" delimiter makes the whole stream a single token, so next returns the
            // entire file.
            return new JSONArray(s.next());
        }
    }

    private static SudokuTable table(Activity a) {
        // The board is the second child of the main layout; the cast depends on that child order.
        return (SudokuTable) ((ViewGroup) a.findViewById(R.id.main_layout)).getChildAt(1);
    }

    /**
     * Keypad keys sit in digit order, so digit d is child d-1.
     */
    private static void key(Activity a, int digit) {
        ((ViewGroup) a.findViewById(R.id.keyboard)).getChildAt(digit - 1).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Holds the intent of the game last started by play, so its result can later be sent back to
     * the levels screen.
     */
    private Intent request;

    /** The game the levels screen starts for level `level`, once its puzzle is loaded in the background. */
    private ActivityController<SudokuActivityFree> play(SudokuLevelsActivityFree levels, int level) throws Exception {
        ((ViewGroup) levels.findViewById(R.id.levelLayout)).getChildAt(level).performClick();
        // The game is started for a result, so the levels screen can take the solved count back.
        request = shadowOf(levels).getNextStartedActivityForResult().intent;
        assertEquals(SudokuActivityFree.class.getName(), request.getComponent().getClassName());
        assertEquals(level, request.getIntExtra("level", -1));
        ActivityController<SudokuActivityFree> game = Robolectric.buildActivity(SudokuActivityFree.class, request).setup();
        // Up to 500 rounds of a 10 ms sleep plus a looper run, about five seconds in all, give the
        // background load time to post the puzzle to the board.
        for (int k = 0; k < 500 && !anyGiven(table(game.get())); k++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(anyGiven(table(game.get())));
        return game;
    }

    private static boolean anyGiven(SudokuTable t) {
        // Any given cell means the puzzle has been loaded.
        for (NumberView[] row : t.getButtons()) for (NumberView v : row) if (v.getConstValue()) return true;
        return false;
    }

    /** The solution of the asset's puzzle whose givens the board shows. */
    private static String solution(SudokuTable t, int level) throws Exception {
        StringBuilder shown = new StringBuilder();
        // Cells are read row by row. Right after loading only givens hold non-zero values, so the
        // string takes the asset's puzzle form, with 0 for an empty cell.
        for (NumberView[] row : t.getButtons()) for (NumberView v : row) shown.append(v.getValue());
        JSONArray entries = asset(level);
        for (int e = 0; e < entries.length(); e++) {
            // A level's asset has several entries, and the one the game picked is found by
            // comparing puzzle strings.
            if (entries.getJSONArray(e).getString(0).contentEquals(shown)) return entries.getJSONArray(e).getString(1);
        }
        throw new AssertionError("no puzzle of level " + level + " shows " + shown);
    }

    @Test
    public void solvingFromAssetReturnsOkAndCountsOnLevels() throws Exception {
        // Two solves are already stored for level 0, so one more should make three.
        prefs("SUDOKU_GAME_LEVELS").edit().putInt("solved0", 2).commit();
        ActivityController<SudokuLevelsActivityFree> levelsScreen = open(SudokuLevelsActivityFree.class);
        SudokuLevelsActivityFree levels = levelsScreen.get();
        ActivityController<SudokuActivityFree> game = play(levels, 0);
        SudokuActivityFree a = game.get();
        SudokuTable t = table(a);
        // Level 0 uses a 6 by 6 board.
        assertEquals(6, t.getButtons().length);
        String solution = solution(t, 0);

        for (NumberView[] row : t.getButtons()) for (NumberView v : row) {
            if (v.getConstValue()) continue;
            v.performClick();
            // The solution string is row-major, so cell (i, j) sits at i*6+j; the selected cell
            // takes the pressed digit.
            key(a, solution.charAt(v.getI() * 6 + v.getJ()) - '0');
        }
        // Gives the game time to notice the full board and react to it.
        idle(500);

        started(a, ExerciseCompleteActivity.class);
        // On completion, the game starts the completion screen, returns OK with its level and
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(0, result.getIntExtra("level", -1));
        assertTrue(a.isFinishing());
        game.pause().stop();
        // A solved game leaves no saved state after stop, so the next visit starts fresh.
        assertFalse(prefs("SUDOKU_GAME_STATE_0").getBoolean("saved", true));

        // Hands the game's result to the levels screen, as happens when the game returns.
        shadowOf(levels).receiveResult(request, Activity.RESULT_OK, result);
        // The second child of a level entry shows that level's solved count.
        TextView fast = (TextView) ((ViewGroup) ((ViewGroup) levels.findViewById(R.id.levelLayout)).getChildAt(0)).getChildAt(1);
        assertEquals("Solved: 3", fast.getText().toString());
        levelsScreen.pause().stop();
        // The new count is written to preferences on stop.
        assertEquals(3, prefs("SUDOKU_GAME_LEVELS").getInt("solved0", 0));
    }

    @Test
    public void conflictNotesEraseUndoHintsAndKeptGame() throws Exception {
        SudokuLevelsActivityFree levels = open(SudokuLevelsActivityFree.class).get();
        ActivityController<SudokuActivityFree> game = play(levels, 2);
        SudokuActivityFree a = game.get();
        SudokuTable t = table(a);
        NumberView[][] cells = t.getButtons();
        String solution = solution(t, 2);

        // an empty cell and a given of its row
        NumberView empty = null, given = null;
        // Stops after the first row that has a given, so given is that row's last given and empty
        // is the last empty cell seen up to that row.
        for (int i = 0; i < 9 && given == null; i++) {
            for (int j = 0; j < 9; j++) if (!cells[i][j].getConstValue()) empty = cells[i][j];
            for (int j = 0; j < 9; j++) if (cells[i][j].getConstValue()) given = cells[i][j];
        }
        assertNotNull(given);
        TextView digit = (TextView) empty.getChildAt(0);

        empty.performClick();
        key(a, given.getValue());
        // The digit repeats a given in the same row, so it turns red.
        assertEquals(ContextCompat.getColor(a, R.color.red), digit.getCurrentTextColor());
        a.findViewById(R.id.btn_undo).performClick();
        // Undo clears the cell, and its colour goes back to blue.
        assertEquals(0, empty.getValue());
        assertEquals(ContextCompat.getColor(a, R.color.blue), digit.getCurrentTextColor());

        int right = solution.charAt(empty.getI() * 9 + empty.getJ()) - '0';
        // In notes mode, a key toggles a pencil mark instead of setting the value.
        a.findViewById(R.id.btn_notes).performClick();
        key(a, right);
        assertTrue(empty.getNote(right));
        assertEquals(0, empty.getValue());
        // Erase removes the note; notes mode is then switched off again.
        a.findViewById(R.id.btn_erase).performClick();
        assertFalse(empty.getNote(right));
        a.findViewById(R.id.btn_notes).performClick();

        // free hints: three, then an ad gives three more
        assertEquals("3", text(a, R.id.hint_count));
        given.performClick();
        a.findViewById(R.id.btn_hint).performClick();
        // A hint on a given is refused with a toast and does not use up a hint.
        assertEquals(a.getString(R.string.select_empty_cell), ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(a, R.id.hint_count));
        int hinted = 0;
        for (NumberView[] row : cells) for (NumberView v : row) {
            // Exactly three other empty cells get hints; each is filled with its solution digit
            // and becomes a given.
            if (hinted == 3 || v.getConstValue() || v == empty) continue;
            v.performClick();
            a.findViewById(R.id.btn_hint).performClick();
            assertEquals(solution.charAt(v.getI() * 9 + v.getJ()) - '0', v.getValue());
            assertTrue(v.getConstValue());
            hinted++;
        }
        // With no free hints left, the counter shows AD.
        assertEquals("AD", text(a, R.id.hint_count));
        empty.performClick();
        a.findViewById(R.id.btn_hint).performClick();
        // Pressing hint now refills the counter to three and leaves the selected cell unfilled.
        assertEquals("3", text(a, R.id.hint_count));
        assertEquals(0, empty.getValue());

        empty.performClick();
        key(a, right);
        // Stopping the game saves it, and a new activity built from the same intent restores the
        // values, the givens and the hint count.
        game.pause().stop();
        SudokuActivityFree again = Robolectric.buildActivity(SudokuActivityFree.class, a.getIntent()).setup().get();
        NumberView[][] kept = table(again).getButtons();
        for (int i = 0; i < 9; i++) for (int j = 0; j < 9; j++) {
            assertEquals(cells[i][j].getValue(), kept[i][j].getValue());
            assertEquals(cells[i][j].getConstValue(), kept[i][j].getConstValue());
        }
        assertEquals("3", text(again, R.id.hint_count));

        again.findViewById(R.id.btn_help).performClick();
        // The help screen has its own board, loaded in the background like the game's, so it is
        // polled the same way.
        SudokuHelpActivity help = Boards.open(again, SudokuHelpActivity.class).get();
        for (int k = 0; k < 500 && !anyGiven(table9(help)); k++) {
            Thread.sleep(10);
            idle(0);
        }
        // The help board is shown fully solved.
        for (NumberView[] row : table9(help).getButtons()) for (NumberView v : row) assertTrue(v.getValue() > 0);
        // The rules text is formatted with board size 9.
        assertEquals(help.getString(R.string.sudoku_rules, 9), text(help, R.id.instruction));
    }

    @Test
    public void givenRepeatsAreErrorsRestartForgetsUndoEarlyStopKeepsNothing() throws Exception {
        // A bare table outside any activity, used to test checkErrors on cells set by hand.
        SudokuTable t = new SudokuTable(RuntimeEnvironment.getApplication(), 905, 9);
        NumberView[][] c = t.getButtons();
        c[0][0].setValue(5);
        c[0][0].setConstValue(true);
        c[0][4].setValue(5); // the given is earlier in the row
        // A value that repeats a given in its row counts as an error.
        assertTrue(t.checkErrors());
        c[0][4].setValue(0);
        c[4][0].setValue(5); // the given is higher up in the column
        // The same holds for a repeat in the column.
        assertTrue(t.checkErrors());

        // left before the level has loaded: nothing is saved
        Intent early = new Intent(RuntimeEnvironment.getApplication(), SudokuActivityFree.class).putExtra("level", 1);
        // The game is created and started but never resumed, and it is stopped 200 ms later
        // without the test running the looper, so no puzzle has reached the board.
        ActivityController<SudokuActivityFree> first = Robolectric.buildActivity(SudokuActivityFree.class, early).create().start();
        Thread.sleep(200);
        first.stop();
        // No saved flag is written for a game that never showed its puzzle.
        assertFalse(prefs("SUDOKU_GAME_STATE_1").getBoolean("saved", false));

        // after a restart, undo has nothing of the old game
        SudokuActivityFree a = play(open(SudokuLevelsActivityFree.class).get(), 1).get();
        NumberView empty = null;
        for (NumberView[] row : table(a).getButtons()) for (NumberView v : row) if (!v.getConstValue()) empty = v;
        empty.performClick();
        key(a, 1);
        key(a, 2);
        // Two digits go into one cell so that undo has steps to take back; restart asks for
        // confirmation first.
        a.findViewById(R.id.btn_restart).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Restart loads a fresh puzzle in the background, so the test waits again.
        for (int k = 0; k < 500 && !anyGiven(table(a)); k++) {
            Thread.sleep(10);
            idle(0);
        }
        String fresh = board(table(a));
        a.findViewById(R.id.btn_undo).performClick();
        // Undo right after restart changes nothing, which shows the old game's undo history was
        // dropped.
        assertEquals(fresh, board(table(a)));
    }

    private static String board(SudokuTable t) {
        StringBuilder s = new StringBuilder();
        // Each cell contributes its value followed by ! for a given or a space otherwise, so two
        // boards compare equal only if both values and givens match.
        for (NumberView[] row : t.getButtons()) for (NumberView v : row) s.append(v.getValue()).append(v.getConstValue() ? '!' : ' ');
        return s.toString();
    }

    private static SudokuTable table9(Activity help) {
        // The help screen's board is the first child of its help layout.
        return (SudokuTable) ((ViewGroup) help.findViewById(R.id.help_layout)).getChildAt(0);
    }

    @Test
    public void everyAssetPuzzleIsValidUniqueAndHarderByLevel() throws Exception {
        // Level 0 is 6 by 6 and takes no part in the comparison, and level 1 replaces this start
        // value before the first comparison at level 2.
        double lastGivens = 82;
        for (int level = 0; level < 5; level++) {
            int n = level == 0 ? 6 : 9;
            JSONArray entries = asset(level);
            assertTrue(entries.length() >= 2);
            int givens = 0;
            for (int e = 0; e < entries.length(); e++) {
                String puzzle = entries.getJSONArray(e).getString(0), solved = entries.getJSONArray(e).getString(1);
                assertEquals(n * n, puzzle.length());
                assertEquals(n * n, solved.length());
                int[] grid = new int[n * n];
                for (int k = 0; k < n * n; k++) {
                    grid[k] = puzzle.charAt(k) - '0';
                    // givens is summed over all of the level's entries and divided by their number
                    // below, giving an average per entry.
                    if (grid[k] != 0) givens++;
                    // Each given must equal the solution's digit in the same cell.
                    assertTrue(grid[k] == 0 || puzzle.charAt(k) == solved.charAt(k));
                }
                int[] full = new int[n * n];
                for (int k = 0; k < n * n; k++) full[k] = solved.charAt(k) - '0';
                // The solution must use the digits 1 to n with no repeat in any row, column or
                // block.
                for (int k = 0; k < n * n; k++) assertTrue(full[k] >= 1 && full[k] <= n && fits(full, n, k, full[k]));
                // A limit of 2 is enough to tell one completion from many, because the search
                // stops as soon as it finds a second.
                assertEquals("level " + level + " entry " + e, 1, solutions(grid, n, 2));
            }
            // From level 2 on, the average number of givens per entry must be strictly lower than
            // at the level before.
            if (level > 1) assertTrue(givens / (double) entries.length() < lastGivens);
            if (level > 0) lastGivens = givens / (double) entries.length();
        }
    }

    /** Whether digit d at cell k repeats in no row, column or block (n / 3 rows by 3 columns). */
    private static boolean fits(int[] g, int n, int k, int d) {
        // Blocks are 3 columns wide and n/3 rows tall, e.g. n = 6 gives blocks of 2 rows by 3
        // columns. For n = 6 and k = 20, r = 3 and c = 2, so the block starts at row 2, column 0.
        int r = k / n, c = k % n, br = n / 3, r0 = r / br * br, c0 = c / 3 * 3;
        for (int x = 0; x < n; x++) {
            // x scans the row, skipping column c, and the column, skipping row r, in the same
            // loop.
            if (x != c && g[r * n + x] == d || x != r && g[x * n + c] == d) return false;
            // x also walks the block: x/3 steps down the rows and x%3 across the columns, covering
            // n/3 by 3, that is n cells.
            int cell = (r0 + x / 3) * n + c0 + x % 3;
            if (cell != k && g[cell] == d) return false;
        }
        return true;
    }

    /** How many ways the grid can be completed, counting up to `limit`. */
    private static int solutions(int[] g, int n, int limit) {
        // The first empty cell in row-major order is the one filled next.
        int k = 0;
        while (k < n * n && g[k] != 0) k++;
        // No empty cell left means the grid is one complete solution.
        if (k == n * n) return 1;
        int count = 0;
        for (int d = 1; d <= n && count < limit; d++) {
            if (!fits(g, n, k, d)) continue;
            g[k] = d;
            // The remaining limit is passed down, so deeper calls stop once the running total
            // reaches it.
            count += solutions(g, n, limit - count);
            // The cell is emptied again, so the grid is unchanged when the call returns.
            g[k] = 0;
        }
        return count;
    }
}
