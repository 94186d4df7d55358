/*
 * Runs the memory games as they are reached from the free main menu. Each game is launched through
 * GameMenuActivityFree with an "index" extra (0 which-new, 1 rotate, 2 memory blocks) and started
 * by that menu's start button. Robolectric's main looper only advances through idle, so every game
 * timer moves exactly by the milliseconds the test passes. The grid helpers walk the view tree for
 * RotateButton cells by state. As the assertions use them, state 1 is hidden, 5 lit, 4 correctly
 * tapped, 3 wrongly tapped and 2 a lit cell revealed after a miss. A finished game opens
 * GameScoreActivity, and each game keeps its best score under "bestScore" in its own preferences
 * file.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarelin.mathgames.free.GameMenuActivityFree;
import com.drarelin.mathgames.free.MainActivityFree;
import com.drarelin.mathgames.free.memory.MemoryBlocksActivityFree;
import com.drarelin.mathgames.free.rotate.RotateActivityFree;
import com.drarelin.mathgames.free.whichnew.WhichNewActivityFree;
import com.drarelin.mathgames.imagememory.ImageMemoryActivity;
import com.drarelin.mathgames.rotate.RotateButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The memory games as the main menu reaches them: game menu, which is new, rotate, memory blocks, image memory. */
@RunWith(RobolectricTestRunner.class)
public class MemoryGamesTest {

    /**
     * Runs every main-looper task that falls due within ms, in time order; nothing posted later
     * than that runs.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivityFree mainMenu() {
        // Robolectric starts no content providers, so WorkManager's start-up one doesn't run
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivityFree.class).setup().get();
    }

    private static GameMenuActivityFree gameMenu(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameMenuActivityFree.class)
                .putExtra("index", index);
        // The intent matches the one the main menu sends, so the menu reads the same index extra.
        return Robolectric.buildActivity(GameMenuActivityFree.class, intent).setup().get();
    }

    /** Start in the game menu of the given index, as the main menu opens it. */
    private static <T extends Activity> T startGame(int index, Class<T> game) {
        // The start tap only queues an intent. The game is then built from that same intent, so
        // any extras the menu added reach it.
        GameMenuActivityFree menu = gameMenu(index);
        menu.findViewById(R.id.btnStart).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(game.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(game, intent).setup().get();
    }

    /**
     * The default is 0 when nothing is stored, which lets tests show that another game's file was
     * never written.
     */
    private static int bestScore(String prefName) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getInt("bestScore", 0);
    }

    /** The grid's cells in the given state, in screen order. */
    private static List<RotateButton> cells(View v, int state) {
        // The walk is depth-first, parent before children, so results follow layout order. A view
        // in another state is skipped but its children are still searched.
        List<RotateButton> found = new ArrayList<>();
        if (v instanceof RotateButton && ((RotateButton) v).getState() == state) found.add((RotateButton) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(cells(((ViewGroup) v).getChildAt(i), state));
        }
        return found;
    }

    private static List<RotateButton> allCells(Activity a) {
        List<RotateButton> all = new ArrayList<>();
        // The lists for states 1 to 5 are joined, so the result holds each cell in those states
        // once, grouped by state; only its size is used.
        for (int state = 1; state <= 5; state++) all.addAll(cells(a.getWindow().getDecorView(), state));
        return all;
    }

    private static List<RotateButton> lit(Activity a) {
        return cells(a.getWindow().getDecorView(), 5);
    }

    private static int hearts(Activity a) {
        ViewGroup hearts = a.findViewById(R.id.hearts);
        int shown = 0;
        // The number of visible heart children is the number of lives left.
        for (int i = 0; i < hearts.getChildCount(); i++) if (hearts.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The game has finished and opened the score screen with this score and best score. */
    private static void assertScoreScreen(Activity game, int score, int best) {
        // A default of -1 makes a missing extra fail the check. The score screen is then built
        // from the same intent to check that it displays both values.
        assertTrue(game.isFinishing());
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(GameScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(score, next.getIntExtra("score", -1));
        assertEquals(best, next.getIntExtra("bestScore", -1));
        Activity scoreScreen = Robolectric.buildActivity(GameScoreActivity.class, next).setup().get();
        assertEquals(String.valueOf(score), text(scoreScreen, R.id.game_scoreText));
        assertEquals(String.valueOf(best), text(scoreScreen, R.id.game_bestScoreText));
    }

    @Test
    public void gameMenuShowsTheChosenGamesBestAndStartsItsFreeClass() {
        Context app = RuntimeEnvironment.getApplication();
        String[] prefs = {"WHICH_NEW_SCORE", "ROTATE_SCORE", "MEMORY_BLOCKS_SCORE"};
        for (int i = 0; i < 3; i++) {
            // commit writes synchronously, so the seeded values 10, 11 and 12 are stored before
            // any menu reads them. Seeing its own number in each menu proves the index picks that
            // game's preferences file.
            app.getSharedPreferences(prefs[i], Context.MODE_PRIVATE).edit().putInt("bestScore", 10 + i).commit();
        }
        MainActivityFree main = mainMenu();
        // The main menu's click handlers are called directly with a null view, each queuing a menu
        // intent with index 0, 1 or 2 in order.
        Runnable[] handlers = {() -> main.startWhichNewGame(null), () -> main.startRotateGame(null),
                () -> main.startMemoryBlocksGames(null)};
        Class<?>[] games = {WhichNewActivityFree.class, RotateActivityFree.class, MemoryBlocksActivityFree.class};
        for (int i = 0; i < 3; i++) {
            handlers[i].run();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(GameMenuActivityFree.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("index", -1));

            GameMenuActivityFree menu = Robolectric.buildActivity(GameMenuActivityFree.class, intent).setup().get();
            assertEquals("Best score: " + (10 + i), text(menu, R.id.bestScore));
            assertEquals(View.GONE, menu.findViewById(R.id.btnHelp).getVisibility());
            menu.findViewById(R.id.btnStart).performClick();
            assertEquals(games[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            // Tapping start leaves the menu open, and only the exit button finishes it.
            assertFalse(menu.isFinishing());
            menu.findViewById(R.id.exit).performClick();
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void whichNewScoresTheNewCellAndEndsOnTheThirdMiss() {
        // a better score from an earlier game stays the best
        RuntimeEnvironment.getApplication().getSharedPreferences("WHICH_NEW_SCORE", Context.MODE_PRIVATE)
                .edit().putInt("bestScore", 5).commit();
        WhichNewActivityFree game = startGame(0, WhichNewActivityFree.class);
        // The which-new grid has 64 cells, and its first round lights exactly one of them.
        assertEquals(64, allCells(game).size());
        List<RotateButton> first = lit(game);
        assertEquals(1, first.size());
        RotateButton remembered = first.get(0);
        remembered.performClick(); // taps wait until the round is shown
        // The cell keeps state 5, so the early tap was not scored.
        assertEquals(5, remembered.getState());

        idle(1000); // the first cell hides
        assertEquals(0, lit(game).size());
        idle(1500); // then it shows again with a new one
        List<RotateButton> shown = lit(game);
        assertEquals(2, shown.size());
        assertTrue(shown.contains(remembered));
        shown.remove(remembered);
        RotateButton newCell = shown.get(0);
        // The first hidden cell in layout order serves as a cell that is neither lit nor
        // remembered.
        RotateButton hidden = cells(game.getWindow().getDecorView(), 1).get(0);
        hidden.performClick(); // a hidden cell takes no tap
        assertEquals(1, hidden.getState());
        // Tapping a hidden cell costs no heart, so all three remain.
        assertEquals(3, hearts(game));

        // Tapping the one newly added cell marks it 4, adds a point and moves on to level 2.
        newCell.performClick();
        assertEquals(4, newCell.getState());
        assertEquals("1", text(game, R.id.scoreText));
        assertEquals("LEVEL 2", text(game, R.id.level));

        for (int miss = 1; miss <= 3; miss++) {
            // The next round shows 2500 ms after a correct answer but 4500 ms after a miss. Each
            // round shows three cells: the two earlier ones and one new one.
            idle(miss == 1 ? 2500 : 4500);
            shown = lit(game);
            assertEquals(3, shown.size());
            assertTrue(shown.contains(remembered) && shown.contains(newCell));
            shown.remove(remembered);
            shown.remove(newCell);
            // Tapping an old cell marks it 3, reveals the new cell as state 2 and costs a heart,
            // while the level stays 2, so the same level is replayed.
            remembered.performClick(); // a remembered cell is not the new one
            assertEquals(3, remembered.getState());
            assertEquals(2, shown.get(0).getState()); // the new one is shown
            assertEquals(3 - miss, hearts(game));
            assertEquals("LEVEL 2", text(game, R.id.level));
        }
        // After the third miss the game waits another 1000 ms before finishing.
        assertFalse(game.isFinishing());
        idle(1000);
        // Score 1 is below the seeded 5, so the stored best stays 5.
        assertScoreScreen(game, 1, 5);
        assertEquals(5, bestScore("WHICH_NEW_SCORE"));
    }

    /**
     * Plays the rotate grid of the menu's index: level 1 won through its lit cells, then three
     * wrong taps, each replaying level 2; the best score goes to prefName and the menu shows it.
     */
    private static void playGrid(int index, Class<? extends Activity> cls, String prefName, boolean turns) {
        // The grid has nine cells, with two lit at level 1.
        Activity game = startGame(index, cls);
        assertEquals(9, allCells(game).size());
        List<RotateButton> shown = lit(game);
        assertEquals(2, shown.size());
        shown.get(0).performClick(); // taps wait until the cells hide
        // A tap made while the cells are still lit does not change the score.
        assertEquals("0", text(game, R.id.scoreText));

        idle(4500); // hidden, turned when the game turns, and open to taps
        assertEquals(0, lit(game).size());
        // The cells' parent is the table that turns. Rotate turns it by 90 degrees, in either
        // direction since the absolute value is checked, and memory blocks leaves it at 0, within
        // a tolerance of 0.01.
        View table = (View) shown.get(0).getParent();
        assertEquals(turns ? 90f : 0f, Math.abs(table.getRotation()), 0.01f);
        assertEquals(View.VISIBLE, game.findViewById(R.id.instruction).getVisibility());
        // The first correct tap only lights its cell (state 5). The second completes the level,
        // turning both cells to 4, scoring 1 and moving on to level 2.
        shown.get(0).performClick();
        assertEquals(5, shown.get(0).getState());
        assertEquals("0", text(game, R.id.scoreText));
        shown.get(1).performClick();
        assertEquals(4, shown.get(0).getState());
        assertEquals(4, shown.get(1).getState());
        assertEquals("1", text(game, R.id.scoreText));
        assertEquals("LEVEL: 2", text(game, R.id.level));

        for (int miss = 1; miss <= 3; miss++) {
            // Level 2 lights three cells, and 4500 ms later they are hidden and taps are taken.
            idle(miss == 1 ? 1500 : 2500); // the next table, or the same level again after a miss
            assertEquals(9, allCells(game).size());
            List<RotateButton> cellsToFind = lit(game);
            assertEquals(3, cellsToFind.size());
            idle(4500);
            // Nine cells with three lit leave six hidden candidates, so get() always finds one.
            RotateButton wrong = cells(game.getWindow().getDecorView(), 1).stream()
                    .filter(b -> !cellsToFind.contains(b)).findFirst().get();
            wrong.performClick();
            assertEquals(3, wrong.getState());
            // A wrong tap marks the cell 3, reveals the lit cells as state 2 and costs a heart
            // without changing the level.
            for (RotateButton b : cellsToFind) assertEquals(2, b.getState()); // the lit cells are shown
            assertEquals(3 - miss, hearts(game));
            assertEquals("LEVEL: 2", text(game, R.id.level));
        }
        assertFalse(game.isFinishing());
        // The game finishes only 2500 ms after the last miss.
        idle(2500);
        // Nothing was stored before, so the score of 1 also becomes the best.
        assertScoreScreen(game, 1, 1);
        assertEquals(1, bestScore(prefName));

        // A fresh menu for the same index reads the stored best from the game's own file.
        GameMenuActivityFree menu = gameMenu(index);
        idle(1000);
        assertEquals("Best score: 1", text(menu, R.id.bestScore));
    }

    @Test
    public void rotateTurnsTheGridAndKeepsItsBest() {
        playGrid(1, RotateActivityFree.class, "ROTATE_SCORE", true);
        // Rotate wrote only its own file, so the memory blocks best is still the default.
        assertEquals(0, bestScore("MEMORY_BLOCKS_SCORE"));
    }

    @Test
    public void rotateLetsItsSoundsGoWhenClosed() throws InterruptedException {
        // Every data source gets an empty MediaInfo, so the shadow player accepts any sound. The
        // create listener records the shadow of each player made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The listener may add players from another thread while the test reads the list, so a
        // copy-on-write list is used.
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The activity runs through its whole lifecycle up to destroy, with no test interaction in
        // between.
        Robolectric.buildActivity(RotateActivityFree.class).setup().pause().stop().destroy();
        // the sounds play and are let go on the helper's own thread
        for (int i = 0; i < 100 && !(players.size() == 2 && players.stream()
                .allMatch(p -> p.getState() == ShadowMediaPlayer.State.END)); i++) Thread.sleep(20);
        assertEquals(2, players.size()); // the cells' sound and the music
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }

    @Test
    public void memoryBlocksHidesWithoutTurningAndKeepsItsOwnBest() {
        playGrid(2, MemoryBlocksActivityFree.class, "MEMORY_BLOCKS_SCORE", false);
        // Memory blocks wrote only its own file, so rotate's best is still the default.
        assertEquals(0, bestScore("ROTATE_SCORE"));
    }

    @Test
    public void imageMemoryShowsItsEmojiAndBackReturns() {
        // Image memory is started straight from the main menu rather than through the game menu.
        MainActivityFree main = mainMenu();
        main.startImageMemory(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageMemoryActivity.class.getName(), intent.getComponent().getClassName());
        ImageMemoryActivity screen = Robolectric.buildActivity(ImageMemoryActivity.class, intent).setup().get();
        // Character.toChars gives the two-character UTF-16 form of a code point above U+FFFF,
        // which is compared with the emoji view's text.
        assertEquals(new String(Character.toChars(0x1f9de)), text(screen, R.id.emoji));
        // Back is sent through the back-press dispatcher, which finishes the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
