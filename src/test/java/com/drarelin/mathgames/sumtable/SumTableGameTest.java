/*
 * Plays the sum-table game through Robolectric: tapping visible NumberView cells whose values
 * reach the target in sumTableValue clears them. cells gathers the cells still shown and sum finds
 * a subset that hits the current target. Using these, the level-4 test checks that a second tap
 * releases a cell and that overshooting releases every selected cell. It then clears the board and
 * checks the reported time, the best time, result 5 and the stored best. The other test walks the
 * tutorial through the tap order it accepts.
 */
package com.drarelin.mathgames.sumtable;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.open;
import static com.drarelin.mathgames.Screens.play;
import static com.drarelin.mathgames.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.Levels2ActivityFree;
import com.drarelin.mathgames.free.sumtable.SumTableActivityFree;
import com.drarelin.mathgames.free.sumtable.SumTableLevelsActivityFree;
import com.drarelin.mathgames.numbermatch.TutorialCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SumTableGameTest {

    /**
     * Only VISIBLE cells count; cleared cells turn INVISIBLE, so the list shrinks as the board is
     * solved.
     */
    private static List<NumberView> cells(Activity game) {
        List<NumberView> shown = new ArrayList<>();
        for (NumberView n : views(game.getWindow().getDecorView(), NumberView.class))
            if (n.getVisibility() == View.VISIBLE) shown.add(n);
        return shown;
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Cells from index from on whose values add up to target, or null. */
    private static List<NumberView> sum(List<NumberView> cells, int from, int target) {
        if (target == 0) return new ArrayList<>();
        for (int k = from; k < cells.size(); k++) {
            if (cells.get(k).getValue() > target) continue;
            List<NumberView> rest = sum(cells, k + 1, target - cells.get(k).getValue());
            if (rest != null) {
                rest.add(0, cells.get(k));
                return rest;
            }
        }
        return null;
    }

    @Test
    public void fourTableFromLevelsIsClearedAgainstTheClock() {
        SumTableLevelsActivityFree levelScreen = open(SumTableLevelsActivityFree.class);
        levelScreen.findViewById(R.id.sum_table_levels_btn_4).performClick();
        Levels2ActivityFree levels = open(next(levelScreen), Levels2ActivityFree.class);
        SumTableActivity game = play(levels, SumTableActivityFree.class);
        idle(2000);
        // No further idle follows, so the clock still reads 2 when the board is cleared, matching
        // the time extras checked at the end.
        assertEquals("2", text(game, R.id.timer));
        List<NumberView> cells = cells(game);
        assertEquals(16, cells.size());

        // a tapped cell tapped again is let go (a cell below the target, so the tap neither
        // reaches nor passes it)
        int target = Integer.parseInt(text(game, R.id.sumTableValue));
        NumberView below = cells.stream().filter(n -> n.getValue() < target).findFirst().get();
        below.performClick();
        below.performClick();
        assertEquals(NumberView.NORMAL, below.getState());

        // more than the target clears the selection: largest cells first, passing over exact sums
        cells.sort((a, b) -> b.getValue() - a.getValue());
        int sum = 0;
        for (NumberView n : cells) {
            if (sum > target) break;
            if (sum + n.getValue() == target) continue;
            n.performClick();
            sum += n.getValue();
        }
        // Confirms that an overshoot really happened before checking that every cell fell back to
        // NORMAL and none was removed.
        assertTrue(sum > target);
        for (NumberView n : cells) assertEquals(NumberView.NORMAL, n.getState());
        assertEquals(16, cells(game).size());

        while (!cells(game).isEmpty()) {
            // Each round solves the current target over the cells still shown; a null subset fails
            // the test.
            List<NumberView> right = sum(cells(game), 0, Integer.parseInt(text(game, R.id.sumTableValue)));
            assertNotNull(right);
            for (NumberView n : right) n.performClick();
            for (NumberView n : right) assertEquals(View.INVISIBLE, n.getVisibility());
        }

        Intent best = next(game);
        assertEquals(2, best.getIntExtra("time", -1));
        assertEquals(2, best.getIntExtra("best_time", -1));
        assertEquals(5, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
        assertEquals(2, game.getSharedPreferences("PREFERENCES_SUM_TABLE", 0).getInt("bestTime4", 0));
    }

    @Test
    public void helpRunsTheTutorialToTutorialComplete() {
        SumTableActivity game = open(SumTableActivityFree.class);
        game.findViewById(R.id.sumtable_btn_help).performClick();
        SumTableInstructionActivity tutorial = open(next(game), SumTableInstructionActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        List<NumberView> cells = cells(tutorial);
        assertEquals("15", text(tutorial, R.id.sumTableValue));

        // only the cell it shows next can be taken
        cells.get(2).performClick();
        assertNotEquals(NumberView.SELECTED, cells.get(2).getState());
        // The tutorial accepts only this order. After the taps on 0, 1 and 3 the target line
        // spells out their sum, and the two-second idle after each tap lets the tutorial advance.
        for (int k : new int[]{0, 1, 3, 2, 5, 4, 6, 7, 8, 9, 10, 12, 11, 13, 14, 15}) {
            cells.get(k).performClick();
            if (k == 3) assertEquals("15\n = 1 + 8 + 6", text(tutorial, R.id.sumTableValue));
            idle(2000);
        }
        assertEquals(TutorialCompleteActivity.class.getName(), next(tutorial).getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }
}
