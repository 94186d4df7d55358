/*
 * Plays the segment puzzle screens through Robolectric as a player would. holds reads the digit
 * views as three equal groups, two operands and a result, and checks the equation under the sign.
 * findMove searches every swap of a lit stick into an unlit place for one that does or doesn't
 * make the equation hold, and move taps that pair. The tests check that a wrong move is shown and
 * undone, and that five right moves end the game with result 5, which the levels screen stores.
 * They also check that the help screen reveals the answer only online and that SegmentConst's
 * digit tables match the segment bit masks.
 */
package com.drarelin.mathgames.segment;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Screens.levels;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.open;
import static com.drarelin.mathgames.Screens.play;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.Levels2ActivityFree;
import com.drarelin.mathgames.free.segment.SegmentActivity2Free;
import com.drarelin.mathgames.free.segment.SegmentActivityFree;
import com.drarelin.mathgames.free.segment.SegmentHelpActivityFree;
import com.drarelin.mathgames.free.segment.SegmentLevelActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SegmentGameTest {

    /**
     * A negative value from any digit view makes the equation false. With n digits per number,
     * view k belongs to number k / n and is appended as its next decimal place. For two-digit
     * views showing 1, 2, 0, 3, 1, 5 that reads 12, 3 and 15, and under plus 12 + 3 == 15 holds.
     * Views past 3 * n are never read.
     */
    private static boolean holds(SegmentActivity game) {
        int n = game.sevenSegmentViews.length / 3;
        int[] number = new int[3];
        for (int k = 0; k < 3 * n; k++) {
            int digit = game.sevenSegmentViews[k].getValue();
            if (digit < 0) return false;
            number[k / n] = number[k / n] * 10 + digit;
        }
        return game.segmentSignView.isPlus() ? number[0] + number[1] == number[2] : number[0] - number[1] == number[2];
    }

    /** A lit stick and an unlit place whose swap makes the equation true (right) or not. */
    private static SegmentView[] findMove(SegmentActivity game, boolean right) {
        // Candidate places are every segment of every digit plus only the first segment of the
        // sign, so a move may take a stick from the sign or put one into it.
        List<SegmentView> all = new ArrayList<>();
        for (SevenSegmentView digit : game.sevenSegmentViews) all.addAll(Arrays.asList(digit.segments));
        all.add(game.segmentSignView.segments[0]);
        // Each ordered pair with a lit source and an unlit target is tried by writing the states
        // directly, testing holds and writing them back before the check, so the board is left as
        // found whatever is returned. The first pair in list order that matches right wins, and
        // null means none does.
        for (SegmentView from : all)
            for (SegmentView to : all) {
                if (from.state != 1 || to.state != 0) continue;
                from.state = 0;
                to.state = 1;
                boolean ok = holds(game);
                from.state = 1;
                to.state = 0;
                if (ok == right) return new SegmentView[]{from, to};
            }
        return null;
    }

    /**
     * Sends a single ACTION_DOWN at (0, 0) to each view in array order, so the lit stick is
     * touched before the unlit place, the order findMove returns them in.
     */
    private static void move(SegmentView[] move) {
        for (View v : move) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * The last entry records the sign as 1 for plus and 0 for minus, so comparing two snapshots
     * also catches a move that changed the sign.
     */
    private static int[] digits(SegmentActivity game) {
        int[] d = new int[game.sevenSegmentViews.length + 1];
        for (int k = 0; k < d.length - 1; k++) d[k] = game.sevenSegmentViews[k].getValue();
        d[d.length - 1] = game.segmentSignView.isPlus() ? 1 : 0;
        return d;
    }

    /** Five right moves, each on a task that is false when shown; returns the game's result. */
    private static void solveFive(SegmentActivity game) {
        for (int round = 1; round <= 5; round++) {
            // Every task must start false; otherwise the right move found below would prove
            // nothing about solving it.
            assertFalse(holds(game));
            SegmentView[] right = findMove(game, true);
            assertNotNull("task without a one-stick solution", right);
            move(right);
            idle(1000);
            if (round == 1)
                assertEquals(100, ((ProgressBar) game.findViewById(R.id.segment_progress_bar)).getProgress());
        }
        assertEquals(5, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
    }

    @Test
    public void oneDigitGameFromLevelScreen() {
        SegmentLevelActivityFree levelScreen = open(SegmentLevelActivityFree.class);
        // Button 1 leads to the one-digit game; twoDigitGameFromLevelScreen presses button 2 and
        // expects SegmentActivity2Free instead.
        levelScreen.findViewById(R.id.segment_level_btn_1).performClick();
        Levels2ActivityFree levels = open(next(levelScreen), Levels2ActivityFree.class);
        SegmentActivityFree game = play(levels, SegmentActivityFree.class);

        // a wrong move is shown, then put back after a second
        int[] before = digits(game);
        move(findMove(game, false));
        assertTrue(((SegmentActivity) game).block);
        idle(1000);
        assertFalse(((SegmentActivity) game).block);
        assertArrayEquals(before, digits(game));

        solveFive(game);
        // The game's own intent and result code 5 are handed back to the levels screen, which must
        // then have stored 50 as progress under SEGMENT_SETTINGS.
        shadowOf(levels).receiveResult(game.getIntent(), 5, null);
        assertEquals(50, levels.getSharedPreferences("SEGMENT_SETTINGS", 0).getInt("progress", 0));
    }

    @Test
    public void twoDigitGameFromLevelScreen() {
        SegmentLevelActivityFree levelScreen = open(SegmentLevelActivityFree.class);
        levelScreen.findViewById(R.id.segment_level_btn_2).performClick();
        solveFive(play(open(next(levelScreen), Levels2ActivityFree.class), SegmentActivity2Free.class));
    }

    @Test
    public void helpShowsTheAnswerAfterAdOnlyWhenOnline() {
        SegmentActivityFree game = play(levels(0), SegmentActivityFree.class);
        // Both passes run on one game, online first, and each opens a fresh help screen. The first
        // pass relies on Robolectric's default connected network, and clearing the active network
        // below is what makes the second pass offline.
        for (boolean online : new boolean[]{true, false}) {
            game.findViewById(R.id.segment_help_button).performClick();
            SegmentHelpActivityFree help = open(next(game), SegmentHelpActivityFree.class);
            Button hint = help.findViewById(R.id.segment_help_btn);
            TextView answer = help.findViewById(R.id.segment_help_text);
            assertEquals(help.getString(R.string.watch_ads_for_hint), hint.getText().toString());
            assertEquals(View.INVISIBLE, answer.getVisibility());
            if (!online)
                shadowOf((ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .setActiveNetworkInfo(null);
            hint.performClick();
            if (online) {
                assertEquals(View.VISIBLE, answer.getVisibility());
                assertEquals(game.rightString, answer.getText().toString());
                assertEquals(View.INVISIBLE, hint.getVisibility());
            } else {
                assertEquals(help.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
                assertEquals(View.INVISIBLE, answer.getVisibility());
            }
        }
    }

    @Test
    public void segmentConstListsOnlyRealOneStickMoves() {
        // SEGMENT_MASK gives one bit per lit segment for each digit 0 to 9. So mask[from] &
        // ~mask[to] counts sticks taken away and mask[to] & ~mask[from] counts sticks added.
        int[] mask = new SevenSegmentView(RuntimeEnvironment.getApplication()).SEGMENT_MASK;
        // Each table is paired with its expected removed and added counts: mapChange moves one
        // stick within a digit (1, 1), mapCut only removes one (1, 0) and mapAdd only adds one (0,
        // 1). For 8 to 0, which is listed in mapCut, the counts must therefore be 1 and 0.
        Object[][] maps = {{SegmentConst.mapChange, 1, 1}, {SegmentConst.mapCut, 1, 0}, {SegmentConst.mapAdd, 0, 1}};
        for (Object[] m : maps)
            for (Map.Entry<Integer, ArrayList<Integer>> e : ((Map<Integer, ArrayList<Integer>>) m[0]).entrySet())
                for (int to : e.getValue()) {
                    int from = e.getKey();
                    assertTrue(from >= 0 && from <= 9 && to >= 0 && to <= 9);
                    assertEquals(from + "->" + to, m[1], Integer.bitCount(mask[from] & ~mask[to]));
                    assertEquals(from + "->" + to, m[2], Integer.bitCount(mask[to] & ~mask[from]));
                }
        assertEquals(Arrays.asList(0, 9), SegmentConst.mapChange.get(6));
        assertEquals(Arrays.asList(2, 5), SegmentConst.mapChange.get(3));
        assertEquals(Arrays.asList(0, 6, 9), SegmentConst.mapCut.get(8));
        assertEquals(Arrays.asList(7), SegmentConst.mapAdd.get(1));
        assertEquals(Arrays.asList(6, 9), SegmentConst.mapAdd.get(5));
    }
}
