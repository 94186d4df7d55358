/*
 * Tests of the number pyramid, where each cell is the sum of the two cells below it. The first
 * test opens a five-row level through the level screens and works out every cell with solve. It
 * then enters each missing value on the on-screen keyboard and checks cell states, wrong answers,
 * the timer, the returned result and the saved best time. The second test goes through the help
 * tutorial on its small three-row pyramid.
 */
package com.drarelin.mathgames.pyramid;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.open;
import static com.drarelin.mathgames.Screens.play;
import static com.drarelin.mathgames.Screens.view;
import static com.drarelin.mathgames.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.Levels2ActivityFree;
import com.drarelin.mathgames.free.pyramid.PyramidActivityFree;
import com.drarelin.mathgames.free.pyramid.PyramidLevelsActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PyramidGameTest {

    private static void type(Keyboard keyboard, int value) {
        for (char c : String.valueOf(value).toCharArray())
            keyboard.numbers[c == '0' ? 9 : c - '1'].performClick();
        keyboard.enter.performClick();
    }

    /** The pyramid as the player works it out from the given cells: each cell is the sum of the two below. */
    private static int[][] solve(NumberView[][] cells) {
        int rows = cells.length;
        Integer[][] v = new Integer[rows][];
        for (int i = 0; i < rows; i++) {
            v[i] = new Integer[i + 1];
            // Only cells that are not active are given, and each is placed at its row and getJ()
            // column; open cells stay null.
            for (NumberView n : cells[i]) if (!n.isActive()) v[i][n.getJ()] = n.getValue();
        }
        // rows * rows passes give a known value time to spread across the whole triangle. Each
        // pass fills a cell from its two known neighbours: top = left + right, or a bottom cell =
        // top minus the other one. For example, top 14 and left 8 give right 6.
        for (int pass = 0; pass < rows * rows; pass++)
            for (int i = 0; i < rows - 1; i++)
                for (int j = 0; j <= i; j++) {
                    Integer top = v[i][j], left = v[i + 1][j], right = v[i + 1][j + 1];
                    if (top == null && left != null && right != null) v[i][j] = left + right;
                    if (top != null && left == null && right != null) v[i + 1][j] = top - right;
                    if (top != null && left != null && right == null) v[i + 1][j + 1] = top - left;
                }
        int[][] values = new int[rows][];
        for (int i = 0; i < rows; i++) {
            values[i] = new int[i + 1];
            // Unboxing throws a NullPointerException if a cell could not be worked out from the
            // given ones.
            for (int j = 0; j <= i; j++) values[i][j] = v[i][j];
        }
        return values;
    }

    @Test
    public void fivePyramidFromLevelsIsSolvedAgainstTheClock() {
        PyramidLevelsActivityFree levelScreen = open(PyramidLevelsActivityFree.class);
        levelScreen.findViewById(R.id.pyramid_levels_btn_5).performClick();
        Levels2ActivityFree levels = open(next(levelScreen), Levels2ActivityFree.class);
        PyramidActivity game = play(levels, PyramidActivityFree.class);

        List<NumberView> all = views(game.getWindow().getDecorView(), NumberView.class);
        assertEquals(15, all.size());
        NumberView[][] cells = new NumberView[5][];
        // The views come in layout order, and row i starts at index i(i+1)/2, so the rows start at
        // 0, 1, 3, 6 and 10.
        for (int i = 0; i < 5; i++) cells[i] = all.subList(i * (i + 1) / 2, (i + 1) * (i + 2) / 2).toArray(new NumberView[0]);
        int[][] values = solve(cells);
        Keyboard keyboard = view(game, Keyboard.class);

        // Three seconds of looper time make the timer show 3; the clock is not moved again, so the
        // finish time is 3.
        idle(3000);
        assertEquals("3", ((TextView) game.findViewById(R.id.timer)).getText().toString());

        // a given cell cannot be selected; a wrong value is marked
        for (NumberView[] row : cells)
            for (NumberView n : row) {
                if (!n.isActive()) {
                    n.performClick();
                    // Clicking a given cell leaves it NORMAL; only open cells can be selected.
                    assertEquals(NumberView.NORMAL, n.state);
                    continue;
                }
                n.performClick();
                assertEquals(NumberView.SELECTED, n.state);
                // The two bottom-left cells first get their value plus one. They are marked ERROR
                // and stay open for the correct value that follows.
                if (n == cells[4][0] || n == cells[4][1]) {
                    type(keyboard, values[n.getI()][n.getJ()] + 1);
                    assertEquals(NumberView.ERROR, n.state);
                    assertTrue(n.isActive());
                }
                type(keyboard, values[n.getI()][n.getJ()]);
                // The correct value closes the cell, so it is no longer active.
                assertFalse(n.isActive());
            }

        // After the last cell the game finishes and starts a screen with the time and best time,
        // both 3, and sets result code 5.
        Intent best = next(game);
        assertEquals(3, best.getIntExtra("time", -1));
        assertEquals(3, best.getIntExtra("best_time", -1));
        assertEquals(5, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
        // The best time is saved under bestTime5 for this level.
        assertEquals(3, game.getSharedPreferences("PREFERENCES_PYRAMID", 0).getInt("bestTime5", 0));
    }

    @Test
    public void helpButtonOpensTheTutorialWhichTeachesThreeCells() {
        Activity game = open(PyramidActivityFree.class);
        game.findViewById(R.id.pyramid_levels_btn_help).performClick();
        PyramidHelpActivity help = open(next(game), PyramidHelpActivity.class);

        List<NumberView> cells = views(help.getWindow().getDecorView(), NumberView.class);
        // The tutorial is three rows with 14 on top and 3 and 5 at the start of the bottom row. So
        // cell 1 = 3 + 5 = 8, cell 2 = 14 - 8 = 6, and cell 5 = 6 - 5 = 1.
        assertEquals("14", cells.get(0).getText().toString());
        assertEquals("3", cells.get(3).getText().toString());
        assertEquals("5", cells.get(4).getText().toString());
        Keyboard keyboard = view(help, Keyboard.class);
        type(keyboard, 9);
        // 9 is wrong for cell 1, so that cell is marked ERROR, and then 8, 6 and 1 are entered in
        // order.
        assertEquals(NumberView.ERROR, cells.get(1).state);
        type(keyboard, 8);
        type(keyboard, 6);
        type(keyboard, 1);
        assertEquals("1", cells.get(5).getText().toString());
        // After the last correct value the keyboard is hidden.
        assertEquals(View.INVISIBLE, keyboard.getVisibility());
        help.findViewById(R.id.pyramidHelpBtnExit).performClick();
        assertTrue(help.isFinishing());
    }
}
