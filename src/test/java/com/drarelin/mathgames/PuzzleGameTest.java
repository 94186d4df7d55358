/*
 * Tests the free puzzle game, in which tiles are dragged into two-slot equations. LevelGames sets
 * up the game and reads back the level report, while drag and centre move a tile with touch
 * events. put aims each drop one tile size below the slot's centre, because the game draws a
 * dragged tile a row above the finger. The first test reads every equation from hintString, fills
 * all five and checks the result code and the report. The second covers the help screen both
 * online and offline. The third checks that a small set of results is shown in full.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.LevelGames.centre;
import static com.drarelin.mathgames.LevelGames.apply;
import static com.drarelin.mathgames.LevelGames.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.free.PuzzleActivityFree;
import com.drarelin.mathgames.free.PuzzleHelpActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGameTest {

    static NumberView tileWith(PuzzleActivity game, int number) {
        // Returns the first tile in row order that carries the number. Because it fails the test
        // when none does, tileWith(game, wrong) further down also checks that the swapped-out tile
        // came back.
        for (NumberView[] row : game.tiles) for (NumberView t : row) if (t.getNumber() == number) return t;
        throw new AssertionError("no tile " + number);
    }

    /** Drops the tile so that it hovers over the slot: the game lifts a dragged tile a row above the finger. */
    static void put(PuzzleActivity game, NumberView tile, NumberView slot) {
        float[] c = centre(slot);
        // game.size is added to the slot's y, so the lifted tile lands over the slot.
        drag(game, tile, c[0], c[1] + game.size);
    }

    @Test
    public void tilesDroppedIntoAllEquationsRaiseTheResultAndCheckFinishes() {
        LevelGames levels = new LevelGames(4, PuzzleActivityFree.class);
        PuzzleActivity game = levels.play(PuzzleActivityFree.class);
        String[] rows = game.hintString.split("\n"); // last row first

        // Each row reads "a op b", and rows[4 - i] belongs to multipliers[i].
        String[] row0 = rows[4].split(" ");
        int a = Integer.parseInt(row0[0]), b = Integer.parseInt(row0[2]);
        put(game, tileWith(game, a), game.multipliers[0][0]);
        assertEquals(a, game.multipliers[0][0].getNumber());
        assertEquals(NumberView.PRIMARY, game.multipliers[0][0].colorState); // half filled, not judged
        // Tiles showing 0 are skipped. The last tile whose result with a differs from b's result
        // is kept as the wrong pick.
        int wrong = 0;
        for (NumberView[] row : game.tiles) for (NumberView t : row) {
            if (t.getNumber() != 0 && apply(a, row0[1], t.getNumber()) != apply(a, row0[1], b)) wrong = t.getNumber();
        }
        put(game, tileWith(game, wrong), game.multipliers[0][1]);
        assertEquals(NumberView.WRONG, game.multipliers[0][1].colorState);
        // With a wrong equation on the board, the result code stays 0.
        assertEquals(0, shadowOf(game).getResultCode());

        // the right tile swaps with the wrong one, which goes back among the tiles
        put(game, tileWith(game, b), game.multipliers[0][1]);
        assertEquals(NumberView.RIGHT, game.multipliers[0][1].colorState);
        tileWith(game, wrong);
        for (int i = 1; i < 5; i++) {
            String[] row = rows[4 - i].split(" ");
            put(game, tileWith(game, Integer.parseInt(row[0])), game.multipliers[i][0]);
            put(game, tileWith(game, Integer.parseInt(row[2])), game.multipliers[i][1]);
        }
        // Once all five equations are right, the result code is 5, and the tiles and help button
        // hide.
        assertEquals(5, shadowOf(game).getResultCode());
        assertEquals(View.INVISIBLE, game.tiles[0][0].getVisibility());
        assertEquals(View.INVISIBLE, game.btnHelp.getVisibility());
        game.btnRestart.performClick();
        assertTrue(game.isFinishing());
        // The restart button finishes the activity, and the level report read from
        // PUZZLE_GAME_SETTINGS is 50.
        assertEquals(50, levels.report(game, "PUZZLE_GAME_SETTINGS"));
    }

    @Test
    public void helpShowsTheHintAfterAnAdOnlineAndAsksForTheInternetOffline() {
        PuzzleActivity game = new LevelGames(4, PuzzleActivityFree.class).play(PuzzleActivityFree.class);
        game.btnHelp.performClick();
        Intent help = Boards.started(game, PuzzleHelpActivityFree.class);
        assertEquals(game.hintString, help.getStringExtra("hint"));

        // With Robolectric's default connectivity, the help screen counts as online, and the
        // button reveals the hint.
        PuzzleHelpActivityFree online = Robolectric.buildActivity(PuzzleHelpActivityFree.class, help).setup().get();
        View hint = online.findViewById(R.id.puzzleHelpHint);
        assertEquals(View.GONE, hint.getVisibility());
        online.findViewById(R.id.puzzleHelpHintBtn).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(game.hintString, ((android.widget.TextView) hint).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the help screen shows the connect toast and keeps the hint gone.
        shadowOf(cm).setActiveNetworkInfo(null);
        PuzzleHelpActivityFree offline = Robolectric.buildActivity(PuzzleHelpActivityFree.class, help).setup().get();
        offline.findViewById(R.id.puzzleHelpHintBtn).performClick();
        assertEquals(View.GONE, offline.findViewById(R.id.puzzleHelpHint).getVisibility());
        assertEquals(offline.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());

        offline.findViewById(R.id.puzzleHelpExit).performClick();
        assertTrue(offline.isFinishing());
        // Exit finishes only the help screen, not the game under it.
        assertFalse(game.isFinishing());
    }

    @Test
    public void fewerThanFiveResultsAllComeInThePuzzle() {
        // plus only, up to 4: the sums 2, 3 and 4
        PuzzleActivity game = Robolectric.buildActivity(PuzzleActivityFree.class, Quiz.level(PuzzleActivityFree.class, 4, 9)
                .putExtra("operationChecked1", false).putExtra("operationChecked2", false)
                .putExtra("operationChecked3", false)).setup().get();
        Set<String> results = new HashSet<>();
        for (TextView r : game.results) results.add(r.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("2", "3", "4")), results);
    }
}
