/*
 * Robolectric tests of the free Blockdoku game. keep writes a saved mode-0 game into the
 * preferences the game reads, and startFromMenu opens that game the way the menu does. Pieces are
 * moved with synthetic touches whose coordinates come from the activity's own layout metrics. The
 * tests then check previews, clears, score, saving, best score, the restart dialog, game over,
 * quick mode and the help tutorial. keep must run before startFromMenu, because the game reads the
 * saved board when it starts.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Boards.open;
import static com.drarelin.mathgames.MenuRun.prefs;
import static com.drarelin.mathgames.Boards.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarelin.mathgames.blockdoku.Block;
import com.drarelin.mathgames.blockdoku.BlockdokuActivity;
import com.drarelin.mathgames.blockdoku.BlockdokuHelpActivity;
import com.drarelin.mathgames.blockdoku.TableCell;
import com.drarelin.mathgames.free.blockdoku.BlockdokuActivityFree;
import com.drarelin.mathgames.free.blockdoku.BlockdokuMenuActivityFree;
import com.drarelin.mathgames.numbermatch.TutorialCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlockdokuTest {

    private static final int SINGLE = 12;  // BlockFactory's one-cell piece
    private static final int S_PIECE = 0;  // BlockFactory's 2×3 S: two cells side by side in each row

    /** A game of mode 0 kept as the game keeps it: board[i][j] filled cells, piece types per slot. */
    private static void keep(boolean[][] board, int[] pieces, int score) {
        // The "saved" flag makes the game resume this board instead of dealing a new one. Cell
        // keys join i and j without a separator, which stays unique because both are single
        // digits, e.g. "buttons08". The tests write -1 for slots they leave empty.
        SharedPreferences.Editor e = prefs("BLOCKDOKU_MODE_0").edit().putBoolean("saved", true).putInt("score", score);
        for (int i = 0; i < 9; i++) for (int j = 0; j < 9; j++) e.putInt("buttons" + i + j, board[i][j] ? 1 : 0);
        for (int k = 0; k < 3; k++) e.putInt("blocks" + k, pieces[k]);
        // Uses commit rather than apply, so the values are written synchronously before the
        // activity built next reads them.
        e.commit();
    }

    private static ActivityController<BlockdokuActivityFree> startFromMenu() {
        // The menu starts the game through an intent, and open rebuilds the game from exactly that
        // intent, so any extras the menu adds reach it.
        BlockdokuMenuActivityFree menu = open(BlockdokuMenuActivityFree.class).get();
        menu.findViewById(R.id.btnStart).performClick();
        return open(menu, BlockdokuActivityFree.class);
    }

    private static MotionEvent touch(int action, BlockdokuActivity a, Block block, int row, int column) {
        int size = a.getBlockSize();
        // the game lifts a piece rows + 1 cells above the finger and centres it on the finger
        int x = a.getPaddingSize() + a.getTablePadding() + column * size + block.getColumns() * size / 2;
        // y counts down past the top margin, the target row and the status bar, then drops rows +
        // 1 cells further so the lifted piece sits on the target row. For a one-row piece that is
        // two cells below the row's top.
        int y = a.getTopMargin() + row * size + new DisplayMetricsHelper().getStatusBarHeight(a)
                + (block.getRows() + 1) * size;
        // downTime and eventTime are both 0 and metaState is 0; only the action and the position
        // matter to the game.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** Drags the piece until its top-left cell is over (row, column); drops it there if `drop`. */
    private static void drag(BlockdokuActivity a, Block block, int row, int column, boolean drop) {
        block.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, a, block, row, column));
        // The MOVE at the same point is what shows the preview. With drop false the piece stays
        // held, so its preview can be checked.
        block.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, a, block, row, column));
        if (drop) block.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, a, block, row, column));
    }

    private static String score(BlockdokuActivity a) {
        return ((TextView) a.findViewById(R.id.scoreText)).getText().toString();
    }

    @Test
    public void pieceClearsRowScoresDealsNewSetAndGameIsKept() {
        boolean[][] board = new boolean[9][9];
        // Fills columns 0 to 7 of row 0, so the single piece at column 8 completes the row.
        for (int j = 0; j < 8; j++) board[0][j] = true;
        keep(board, new int[]{SINGLE, -1, -1}, 10);
        ActivityController<BlockdokuActivityFree> game = startFromMenu();
        BlockdokuActivityFree a = game.get();
        assertEquals("10", score(a));
        TableCell[][] cells = a.getTable().getButtons();

        Block piece = a.getBlocks()[0];
        drag(a, piece, 0, 8, false);
        assertEquals(TableCell.SELECTED, cells[0][8].getState());   // previewed where it fits
        // Cells of a line the held piece would complete are shown as FILLED2 before the drop.
        assertEquals(TableCell.FILLED2, cells[0][0].getState());    // the row it completes
        piece.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, a, piece, 0, 8));
        // Lets the clear animation and the dealing of a new set finish.
        idle(600);

        for (int j = 0; j < 9; j++) assertEquals(0, cells[0][j].getValue());
        // 10 saved points, plus 1 for the one cell placed, plus 9 for the nine cells cleared,
        // gives 20.
        assertEquals(10 + 1 + 9, a.getScore());                     // the piece's cell, then the row
        assertEquals("20", score(a));
        // Slots 1 and 2 were saved empty and slot 0 was just used, so every slot now holds a new
        // piece beside the table.
        for (Block b : a.getBlocks()) assertSame(a.getTable().getParent(), b.getParent());  // new set

        // Pausing and stopping the game makes it save, and the best score rises from nothing
        // stored to 20.
        game.pause().stop();
        assertTrue(prefs("BLOCKDOKU_MODE_0").getBoolean("saved", false));
        assertEquals(20, prefs("BLOCKDOKU_MODE_0").getInt("score", 0));
        assertEquals(20, prefs("BLOCKDOKU_SCORE").getInt("bestScore", 0));

        BlockdokuActivityFree again = startFromMenu().get();
        assertEquals(20, again.getScore());
        // Reopening restores the same piece type in each of the three slots.
        for (int k = 0; k < 3; k++) assertEquals(a.getBlocks()[k].type, again.getBlocks()[k].type);

        // restart asks first: Cancel keeps the game, New game clears it
        again.findViewById(R.id.btn_restart).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is Cancel: the score must stay 20.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(20, again.getScore());
        again.findViewById(R.id.btn_restart).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, again.getScore());
        assertEquals("0", score(again));
    }

    @Test
    public void pieceThatDoesNotFitGoesBackAndGameEndsWhenNoneFits() {
        // a chequer board: no two empty cells side by side, and no line or square complete
        boolean[][] board = new boolean[9][9];
        // (i + j) % 2 == 0 fills (0,0) and leaves (0,1) empty. Row 0 then has five filled cells
        // out of nine, so no line or square is complete at the start.
        for (int i = 0; i < 9; i++) for (int j = 0; j < 9; j++) board[i][j] = (i + j) % 2 == 0;
        // The S needs two empty cells side by side, which the chequer never has. The single piece
        // fits any empty cell.
        keep(board, new int[]{S_PIECE, SINGLE, -1}, 7);
        // A stored best of 5 is below the score 8 the game will reach, so game over must raise it.
        prefs("BLOCKDOKU_SCORE").edit().putInt("bestScore", 5).commit();
        ActivityController<BlockdokuActivityFree> game = startFromMenu();
        BlockdokuActivityFree a = game.get();

        Block s = a.getBlocks()[0];
        // The S cannot go at (0,1). It returns to slot 0, the cell stays empty and the score stays
        // 7.
        drag(a, s, 0, 1, true);
        assertEquals(0, a.getTable().getButtons()[0][1].getValue());
        assertSame(s, a.getBlocks()[0]);
        assertEquals(7, a.getScore());

        // (0,1) is empty because 0 + 1 is odd. The single piece fills it, its slot becomes null,
        // and the score goes from 7 to 8.
        drag(a, a.getBlocks()[1], 0, 1, true);
        assertEquals(1, a.getTable().getButtons()[0][1].getValue());
        assertNull(a.getBlocks()[1]);
        // Half alpha marks a piece with no place left. With slot 2 empty, no piece can be played,
        // which ends the game.
        assertEquals(0.5f, s.getAlpha(), 0f);                      // the S fits nowhere now
        // Waits out the delay before the score screen opens.
        idle(1000);

        Intent score = started(a, GameScoreActivity.class);
        assertEquals(8, score.getIntExtra("score", -1));
        // The best score is 8, because 8 beats the stored 5.
        assertEquals(8, score.getIntExtra("bestScore", -1));
        assertTrue(score.getBooleanExtra("gameOver", false));
        assertTrue(a.isFinishing());
        game.pause().stop();
        // After game over the saved flag is false, so the next start deals a new game rather than
        // this board.
        assertFalse(prefs("BLOCKDOKU_MODE_0").getBoolean("saved", true));
        assertEquals(8, prefs("BLOCKDOKU_SCORE").getInt("bestScore", 0));
    }

    @Test
    public void quickModeRestartsWithItsObstacles() {
        // Skips the menu and opens mode 1 directly through the gameMode extra.
        BlockdokuActivityFree a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BlockdokuActivityFree.class)
                .putExtra("gameMode", 1), BlockdokuActivityFree.class);
        a.findViewById(R.id.btn_restart).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        int filled = 0;
        for (TableCell[] row : a.getTable().getButtons()) for (TableCell cell : row) if (cell.getValue() > 0) filled++;
        assertTrue(filled > 0);
    }

    @Test
    public void helpWalksThreeStepsToTutorialComplete() {
        BlockdokuActivityFree game = startFromMenu().get();
        game.findViewById(R.id.btn_help).performClick();
        // The help is built from the intent the game's help button started.
        BlockdokuHelpActivity help = open(game, BlockdokuHelpActivity.class).get();
        TableCell[][] cells = help.getTable().getButtons();
        // Holds the instructions expected after steps one and two; the third step ends the
        // tutorial instead.
        String[] next = {help.getString(R.string.blockdoku_instruction_2), help.getString(R.string.blockdoku_instruction_3)};

        for (int step = 0; step < 3; step++) {
            Block piece = help.getBlocks()[0];
            drag(help, piece, 3, 3, true);                          // off the marked cell: back
            assertSame(help.getTable().getParent(), piece.getParent());
            drag(help, piece, 4, 4, true);
            // An accepted piece leaves the view hierarchy, unlike the rejected drop at (3,3) just
            // before.
            assertNull(piece.getParent());
            idle(600);
            assertEquals(0, cells[4][4].getValue());                // its line or square cleared
            if (step < 2) assertEquals(next[step], help.getInstruction().getText().toString());
        }
        // After the third clear the help starts TutorialCompleteActivity and finishes itself.
        started(help, TutorialCompleteActivity.class);
        assertTrue(help.isFinishing());
    }
}
