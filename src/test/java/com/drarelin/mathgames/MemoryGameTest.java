/*
 * Drives the free memory game through a board of twelve cards, which the helpers address by a flat
 * index k mapped to row k / 3 and column k % 3 of the activity's arrays. The first test dismisses
 * the instruction, then misses once: four star images remain, tile 0 turns red and later back to
 * blue, and the result code stays 0. It then finds all six pairs, checking that the result code
 * counts the pairs, that each matched tile hides after 1500 ms and that the sixth pair finishes
 * the activity. The second test checks that a board limited to addition covers every possible
 * result.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.LevelGames.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drarelin.mathgames.free.MemoryTrainActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

    /**
     * Index 4 gives btns[1][1] and index 11 gives btns[3][2], so indices 0 to 11 cover four rows
     * of three.
     */
    static View card(MemoryTrainActivity game, int k) {
        return game.btns[k / 3][k % 3];
    }

    /**
     * Two cards whose values are equal form a pair; the tests find pairs only through this value.
     */
    static int value(MemoryTrainActivity game, int k) {
        return game.values[k / 3][k % 3];
    }

    @Test
    public void matchedPairsRaiseTheResultMissesCostStarsAndAllFoundFinish() {
        LevelGames levels = new LevelGames(6, MemoryTrainActivityFree.class);
        MemoryTrainActivity game = levels.play(MemoryTrainActivityFree.class);
        // Until the instruction is dismissed, the cards stay invisible.
        assertEquals(View.INVISIBLE, card(game, 0).getVisibility());
        // Every button labelled "?" is tapped, and the instruction comes up as a toast.
        for (Button b : LevelGames.find(game, Button.class)) {
            if ("?".contentEquals(b.getText())) b.performClick();
        }
        assertEquals(game.getString(R.string.memory_instruction), ShadowToast.getTextOfLatestToast());
        game.okBtn.performClick();
        assertEquals(View.VISIBLE, card(game, 0).getVisibility());
        assertEquals(View.VISIBLE, game.stars.getVisibility());

        // The scan goes forward from card 1 until a value differs from card 0's, so tapping both
        // is sure to be a miss.
        int other = 1; // a card of another pair than the first
        while (value(game, other) == value(game, 0)) other++;
        card(game, 0).performClick();
        card(game, other).performClick();
        // Card 11's tap comes while the mismatched pair is still on view, and after the wait its
        // alpha is still full.
        card(game, 11).performClick(); // waits while the pair shows
        assertEquals(4, LevelGames.find(game.stars, ImageView.class, new ArrayList<>()).size());
        assertEquals(game.red, game.tiles[0][0].getCurrentTextColor());
        // This advances the main looper 2100 ms, past the time the miss stays on view.
        idle(1500 + 600);
        assertEquals(1f, card(game, 0).getAlpha(), 0f);
        assertEquals(1f, card(game, 11).getAlpha(), 0f);
        assertEquals(game.blue, game.tiles[0][0].getCurrentTextColor());
        // The result code is still 0 because no pair has been found yet.
        assertEquals(0, shadowOf(game).getResultCode());

        // Matched cards go invisible, so a is the first unmatched card. Every card before a is
        // already matched, so a's partner can only lie after it, and b starts at a + 1.
        for (int pair = 1; pair <= 6; pair++) {
            int a = 0;
            while (card(game, a).getVisibility() != View.VISIBLE) a++;
            int b = a + 1;
            while (value(game, b) != value(game, a)) b++;
            card(game, a).performClick();
            card(game, b).performClick();
            // The result code rises with each pair and equals the number of pairs found so far.
            // The activity keeps running until the sixth pair.
            assertEquals(pair, shadowOf(game).getResultCode());
            assertFalse(game.isFinishing());
            idle(1500);
            assertEquals(View.INVISIBLE, game.tiles[b / 3][b % 3].getVisibility());
        }
        assertTrue(game.isFinishing());
        assertEquals(60, levels.report(game, "MEMORY_GAME_SETTINGS"));
    }

    @Test
    public void fewerThanSixResultsAllComeOnTheBoard() {
        // plus only, up to 6: the results 2 to 6
        MemoryTrainActivity game = Robolectric.buildActivity(MemoryTrainActivityFree.class,
                Quiz.level(MemoryTrainActivityFree.class, 6, 9).putExtra("operationChecked1", false)
                        .putExtra("operationChecked2", false).putExtra("operationChecked3", false)).setup().get();
        // The twelve cards carry only five distinct results, so values repeat. Set equality fails
        // if any result from 2 to 6 is missing or any other value appears.
        Set<Integer> values = new HashSet<>();
        for (int k = 0; k < 12; k++) values.add(value(game, k));
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5, 6)), values);
    }
}
