/*
 * Tests how the free board games' menus open from the main menu. Each test calls one of the main
 * menu's start handlers directly and then builds the menu from the intent that handler started.
 * menu stores a best score first and checks that the opened menu shows it. startsGameAndHelp
 * checks that Start opens the game and that Help opens the help and records it as seen. Sudoku has
 * no menu, so its test checks the levels screen instead.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Boards.open;
import static com.drarelin.mathgames.MenuRun.prefs;
import static com.drarelin.mathgames.Boards.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarelin.mathgames.free.blockdoku.BlockdokuActivityFree;
import com.drarelin.mathgames.free.blockdoku.BlockdokuMenuActivityFree;
import com.drarelin.mathgames.free.numbermatch.NumberMatchActivityFree;
import com.drarelin.mathgames.free.numbermatch.NumberMatchMenuActivityFree;
import com.drarelin.mathgames.free.sudoku.SudokuLevelsActivityFree;
import com.drarelin.mathgames.free.symmetry.SymmetryActivityFree;
import com.drarelin.mathgames.free.symmetry.SymmetryMenuActivityFree;
import com.drarelin.mathgames.numbermatch.InstructionActivity;
import com.drarelin.mathgames.symmetry.SymmetryHelpActivity;
import com.miriza.babymathlearn.GDTADManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The board games' menus, as the main menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class BoardMenusTest {

    private GDTADManagerActivity main;

    @Before
    public void setUp() {
        // The test WorkManager is set up before the main screen opens, so that screen runs against
        // it.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        main = open(GDTADManagerActivity.class).get();
    }

    /** The menu the main menu's handler opens, showing the best score kept in `scores`. */
    private <M extends Activity> M menu(Runnable handler, Class<M> type, String scores, int best) {
        // The score is stored before the handler runs, because the menu reads it when it is
        // created. The label must read exactly "Best score: " followed by the number, e.g. "Best
        // score: 42".
        prefs(scores).edit().putInt("bestScore", best).commit();
        // The handlers are called with null as the clicked view.
        handler.run();
        M menu = open(main, type).get();
        assertEquals("Best score: " + best, ((TextView) menu.findViewById(R.id.bestScore)).getText().toString());
        return menu;
    }

    /** Start opens the game; Help opens the help and marks it seen in `instruction`. */
    private static void startsGameAndHelp(Activity menu, Class<? extends Activity> game,
                                          Class<? extends Activity> help, String instruction) {
        menu.findViewById(R.id.btnStart).performClick();
        // Each started call takes the next intent in the order the activities were started. The
        // Start and Help intents are therefore checked one after the other.
        started(menu, game);
        menu.findViewById(R.id.btnHelp).performClick();
        started(menu, help);
        // Opening the help sets showInstruction to false in that game's instruction preferences.
        // The default of true makes the check fail if the key was never written.
        assertFalse(prefs(instruction).getBoolean("showInstruction", true));
    }

    @Test
    public void blockdokuMenuShowsBestAndStartsModeZero() {
        Activity menu = menu(() -> main.startBlockdoku(null), BlockdokuMenuActivityFree.class, "BLOCKDOKU_SCORE", 42);
        menu.findViewById(R.id.btnStart).performClick();
        // The menu's Start always asks for mode 0; the default of -1 makes the check fail if the
        // extra is missing.
        assertEquals(0, started(menu, BlockdokuActivityFree.class).getIntExtra("gameMode", -1));
        menu.findViewById(R.id.exit).performClick();
        // Exit only finishes the menu and starts nothing.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void numberMatchMenuStartsGameAndTutorial() {
        Activity menu = menu(() -> main.startNumberMatch(null), NumberMatchMenuActivityFree.class, "NUMBER_MATCH_SCORE", 17);
        startsGameAndHelp(menu, NumberMatchActivityFree.class, InstructionActivity.class, "NUMBER_MATCH_INSTRUCTION");
    }

    @Test
    public void sudokuOpensItsLevels() {
        main.startSudoku(null);
        SudokuLevelsActivityFree levels = open(main, SudokuLevelsActivityFree.class).get();
        // The levels screen lays out five level entries in levelLayout.
        assertEquals(5, levels.<ViewGroup>findViewById(R.id.levelLayout).getChildCount());
    }

    @Test
    public void symmetryMenuStartsGameAndHelp() {
        Activity menu = menu(() -> main.startSymmetryGame(null), SymmetryMenuActivityFree.class, "SYMMETRY_SCORE", 9);
        startsGameAndHelp(menu, SymmetryActivityFree.class, SymmetryHelpActivity.class, "SYMMETRY_INSTRUCTION");
    }
}
