/*
 * Robolectric tests drive the symmetry game through its free menu, help screen and game activity,
 * tapping cells of the grid from getTable().getBtns() and checking score, level, timer, sounds and
 * saved preferences. The mirror helper solves whatever pattern is generated, so no test depends on
 * a fixed layout. Time moves only through idle, and screens are opened with open and checked with
 * started from Boards. The best score lives in the "SYMMETRY_SCORE" preferences and the help flag
 * in "SYMMETRY_INSTRUCTION".
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Boards.open;
import static com.drarelin.mathgames.MenuRun.prefs;
import static com.drarelin.mathgames.Boards.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.free.symmetry.SymmetryActivityFree;
import com.drarelin.mathgames.sound.SoundHelper;
import com.drarelin.mathgames.free.symmetry.SymmetryMenuActivityFree;
import com.drarelin.mathgames.symmetry.SymmetryActivity;
import com.drarelin.mathgames.symmetry.SymmetryHelpActivity;
import com.drarelin.mathgames.symmetry.SymmetryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class SymmetryTest {

    /**
     * Values compared with SymmetryView.getState(): a dot to be mirrored, an untapped cell, a
     * wrongly tapped cell and a correctly mirrored one.
     */
    private static final int DOT = 5, EMPTY = 2, WRONG = 3, RIGHT = 4;

    /** Taps the right half's mirror of every dot of the left half. */
    private static void mirror(SymmetryActivity a) {
        SymmetryView[][] cells = a.getTable().getBtns();
        // The width is read from row 0, so all rows are taken to share it; for 4 columns j runs
        // over 0 and 1, whose mirrors are columns 3 and 2.
        int columns = cells[0].length;
        for (SymmetryView[] row : cells) {
            // Only the left half is scanned, so with an odd width the middle column is never
            // tapped.
            for (int j = 0; j < columns / 2; j++) if (row[j].getState() == DOT) row[columns - 1 - j].performClick();
        }
    }

    private static String text(SymmetryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mirroredPatternsScoreUntilTimeRunsOut() {
        // The best score is seeded at 2 so that the final score of 3 has to beat and replace it.
        prefs("SYMMETRY_SCORE").edit().putInt("bestScore", 2).commit();
        SymmetryMenuActivityFree menu = open(SymmetryMenuActivityFree.class).get();
        menu.findViewById(R.id.btnStart).performClick();
        SymmetryActivityFree a = open(menu, SymmetryActivityFree.class).get();
        started(a, SymmetryHelpActivity.class);                     // the first game opens the help
        // The default of true would make this pass if the flag were never written, so false proves
        // the help stored it.
        assertFalse(prefs("SYMMETRY_INSTRUCTION").getBoolean("showInstruction", true));

        SymmetryView[][] first = a.getTable().getBtns();
        assertEquals(3, first.length);
        mirror(a);
        int right = 0;
        for (SymmetryView[] row : first) for (SymmetryView v : row) if (v.getState() == RIGHT) right++;
        // Every tapped mirror of a left-half dot turned RIGHT, and the first pattern had exactly
        // three such dots.
        assertEquals(3, right);
        assertEquals("1", text(a, R.id.scoreText));
        // Half a second lets the pattern's fade end before the level label is read.
        idle(500);
        assertEquals("LEVEL: 2", text(a, R.id.level));

        // a wrong tap: the pattern still has to be finished, and scores nothing
        SymmetryView[][] cells = a.getTable().getBtns();
        SymmetryView wrong = null;
        // The last left cell that is not a dot wins, so wrong is the mirror of a blank cell; it
        // stays null if every left cell is a dot.
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length / 2; j++) if (cells[i][j].getState() != DOT) wrong = cells[i][cells[i].length - 1 - j];
        }
        assertEquals(EMPTY, wrong.getState());
        wrong.performClick();
        assertEquals(WRONG, wrong.getState());
        mirror(a);
        idle(500);
        assertEquals("1", text(a, R.id.scoreText));
        assertEquals("LEVEL: 2", text(a, R.id.level));

        // 81 seconds run the game timer down to zero.
        idle(81_000);
        assertEquals("0", text(a, R.id.timer));
        assertFalse(a.isFinishing());                              // the pattern in hand is played out
        mirror(a);
        idle(500);
        // The final 3 is above the seeded 2, so the intent's bestScore and the stored preference
        // both become 3.
        Intent score = started(a, GameScoreActivity.class);
        assertEquals(3, score.getIntExtra("score", -1));
        assertEquals(3, score.getIntExtra("bestScore", -1));
        assertEquals(3, prefs("SYMMETRY_SCORE").getInt("bestScore", 0));
        assertTrue(a.isFinishing());
    }

    /** The game's sound players, once the sounds asked for so far are handled. */
    private static Object[] players(SymmetryActivity a) throws Exception {
        // Both fields are private in SoundHelper, so they are read by reflection from the instance
        // returned by getSound().
        Field executor = SoundHelper.class.getDeclaredField("executor"), list = SoundHelper.class.getDeclaredField("mpList");
        executor.setAccessible(true);
        list.setAccessible(true);
        ((ExecutorService) executor.get(a.getSound())).submit(() -> { }).get();
        // The array is read only after get() has returned for the empty task submitted just before
        // it.
        return (Object[]) list.get(a.getSound());
    }

    @Test
    public void leavingDuringTheFadeKeepsTheGameAndClosingReleasesSounds() throws Exception {
        // Robolectric's ShadowMediaPlayer needs media info for each data source it is given, so
        // every source gets a blank MediaInfo and the game can create its players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<SymmetryActivity> game = open(SymmetryActivity.class);
        SymmetryActivity a = game.get();
        mirror(a);
        // Pausing during the fade and resuming after 500 ms must still leave the game at level 2.
        game.pause();                                               // left during the fade
        idle(500);
        game.resume();
        assertEquals("LEVEL: 2", text(a, R.id.level));
        mirror(a);
        // Two finished patterns give 3, the same total the free game reaches by its end.
        assertEquals("3", text(a, R.id.scoreText));

        Object[] players = players(a);
        assertNotNull(players[SymmetryActivity.SID.MUSIC.ordinal()]);
        game.pause().stop().destroy();
        // After destroy, every slot of mpList is null, including the music one that was set
        // before.
        for (Object player : players(a)) assertNull(player);
    }

    @Test
    public void helpExampleIsTappedInOrder() {
        SymmetryMenuActivityFree menu = open(SymmetryMenuActivityFree.class).get();
        menu.findViewById(R.id.btnHelp).performClick();
        SymmetryHelpActivity help = open(menu, SymmetryHelpActivity.class).get();
        SymmetryView[][] cells = help.getTable().getBtns();
        assertEquals(3, cells.length);
        assertEquals(4, cells[0].length);

        cells[1][2].performClick();                                 // not the blinking one: ignored
        assertEquals(View.INVISIBLE, help.getExitBtn().getVisibility());
        // The blinking cells are tapped in order (0,3), (1,2), (2,3); only after the third is the
        // example done.
        cells[0][3].performClick();
        cells[1][2].performClick();
        cells[2][3].performClick();
        assertEquals(RIGHT, cells[2][3].getState());
        assertEquals(help.getString(R.string.level_complete), help.getInstruction().getText().toString());
        // The exit button, invisible until now, shows only once the instruction reads
        // level_complete.
        assertEquals(View.VISIBLE, help.getExitBtn().getVisibility());
        help.getExitBtn().performClick();
        assertTrue(help.isFinishing());
    }
}
