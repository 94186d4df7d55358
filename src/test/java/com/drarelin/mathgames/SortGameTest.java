/*
 * Tests the sort game, where number tiles are dragged into a column of six slots so they run from
 * largest at the top to smallest at the bottom, and tests its guided help screen. The helpers find
 * a tile by its number and drag it over a slot through LevelGames.drag, working on the tile arrays
 * of SortActivity, so the game and its instruction screen are driven the same way. Right
 * placements raise the result code, and a fully sorted column shows the restart button.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.LevelGames.centre;
import static com.drarelin.mathgames.LevelGames.drag;
import static com.drarelin.mathgames.LevelGames.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarelin.mathgames.free.SortActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortGameTest {

    static NumberView tileWith(SortActivity game, int number) {
        // Searches row by row and returns the first tile carrying that number.
        for (NumberView[] row : game.tiles) for (NumberView t : row) if (t.getNumber() == number) return t;
        throw new AssertionError("no tile " + number);
    }

    /** The game lifts a dragged tile a row above the finger, so the finger goes a row below the slot. */
    static void put(SortActivity game, NumberView tile, int slot) {
        float[] c = centre(game.sortedTiles[slot]);
        // The drop point is the slot's centre moved down by one button height, e.g. a slot centred
        // at y = 300 with btnHeight 120 receives the drop at y = 420.
        drag(game, tile, c[0], c[1] + game.btnHeight);
    }

    @Test
    public void expressionsSortedFromLargestToSmallestRaiseTheResultAndFinish() {
        LevelGames levels = new LevelGames(5, SortActivityFree.class);
        SortActivity game = levels.play(SortActivityFree.class);
        List<Integer> values = new ArrayList<>();
        for (NumberView[] row : game.tiles) for (NumberView t : row) values.add(t.getNumber());
        // After this sort, values.get(0) is the largest tile and values.get(5) the smallest.
        Collections.sort(values, Collections.reverseOrder());

        put(game, tileWith(game, values.get(5)), 0);
        put(game, tileWith(game, values.get(0)), 1);
        // The smallest on top with the largest under it are both out of order, so both slots turn
        // WRONG and the result stays 0.
        assertEquals(NumberView.WRONG, game.sortedTiles[0].colorState);
        assertEquals(NumberView.WRONG, game.sortedTiles[1].colorState);
        assertEquals(0, shadowOf(game).getResultCode());

        // Dropping one slot's tile on another filled slot swaps the two, which puts the largest on
        // top; the slot below then holds the smallest and is no longer marked wrong.
        put(game, game.sortedTiles[1], 0); // slots swap
        assertEquals((int) values.get(0), game.sortedTiles[0].getNumber());
        assertEquals(NumberView.PRIMARY, game.sortedTiles[1].colorState);
        // Fills slots 1 to 5 in descending order, and each right placement raises the result code
        // by one.
        for (int i = 1; i < 6; i++) put(game, tileWith(game, values.get(i)), i);

        assertEquals(6, shadowOf(game).getResultCode());
        assertEquals(String.valueOf(values.get(5)), game.sortedTiles[5].getText().toString());
        assertEquals(View.VISIBLE, game.btnRestart.getVisibility());
        game.btnRestart.performClick();
        assertTrue(game.isFinishing());
        // After this round, the report read under this game's settings key is 60.
        assertEquals(60, levels.report(game, "SORT_GAME_SETTINGS"));
    }

    @Test
    public void helpGuidesTheHandThroughAnExample() {
        SortActivity game = new LevelGames(5, SortActivityFree.class).play(SortActivityFree.class);
        game.btnHelp.performClick();
        Intent help = Boards.started(game, SortInstructionActivity.class);

        SortInstructionActivity guide = Robolectric.buildActivity(SortInstructionActivity.class, help).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(guide.getString(R.string.sort_instruction),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The hand animation starts only after the intro dialog is confirmed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        for (int stage = 0; stage < 6; stage++) {
            // Two seconds give the hand time to finish its move to this stage's slot.
            idle(2000);
            // the hand ends on the slot this stage fills, the bottom one first
            float[] hand = centre(guide.getHand());
            View slot = guide.sortedTiles[5 - stage];
            int[] at = new int[2];
            slot.getLocationInWindow(at);
            // The hand's centre must fall inside the slot's rectangle in window coordinates.
            assertTrue(hand[1] > at[1] && hand[1] < at[1] + slot.getHeight());
            assertTrue(hand[0] > at[0] && hand[0] < at[0] + slot.getWidth());

            // The guide fills the slots from the bottom up with tiles 1 to 6, so stage s puts tile
            // s+1 into slot 5-s.
            NumberView next = tileWith(guide, stage + 1);
            if (stage == 0) {
                put(guide, tileWith(guide, 2), 5); // only the tile the hand shows moves
                put(guide, next, 4);               // and only to the slot it shows
                // Both off-script drags are refused, so the slots stay empty and show number 0.
                assertEquals(0, guide.sortedTiles[5].getNumber());
                assertEquals(0, guide.sortedTiles[4].getNumber());
            }
            put(guide, next, 5 - stage);
            assertEquals(stage + 1, guide.sortedTiles[5 - stage].getNumber());
        }
        // After the last stage, the hand is hidden and restart is offered.
        assertEquals(View.INVISIBLE, guide.getHand().getVisibility());
        assertEquals(View.VISIBLE, guide.btnRestart.getVisibility());
    }
}
