/*
 * Tests the second level screen, Levels2ActivityFree. The menu's equations entry opens it, and its
 * start button launches the free game tied to each entry index, with the size extra that game
 * needs. A returned result code adds ten points per unit to progress in that game's
 * SharedPreferences, and a result of 0 changes nothing. Full progress opens
 * ExerciseCompleteActivity a single time. The Screens helpers levels, next and open build screens
 * and take the next started intent, so each assertion sees only what the last action launched. Two
 * result screens are also checked for their text and their exit button.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.levels;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarelin.mathgames.exercises.ExerciseCompleteActivity;
import com.drarelin.mathgames.free.Levels2ActivityFree;
import com.drarelin.mathgames.free.MentalActivityFree;
import com.drarelin.mathgames.free.equations.EquationsActivityFree;
import com.drarelin.mathgames.free.pyramid.PyramidActivityFree;
import com.drarelin.mathgames.free.segment.SegmentActivity2Free;
import com.drarelin.mathgames.free.sumtable.SumTableActivityFree;
import com.drarelin.mathgames.numbermatch.TutorialCompleteActivity;
import com.miriza.babymathlearn.GDTADManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Levels2ActivityTest {

    /**
     * Reads progress from the application's preferences, giving -1 when unset so that a missing
     * value differs from 0.
     */
    private static int progress(String settings) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(settings, 0).getInt("progress", -1);
    }

    @Test
    public void menuOpensProgressWhoseStartLaunchesGameAndResultAddsProgress() {
        // Installs the test WorkManager before the menu activity is built.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        GDTADManagerActivity menu = Robolectric.buildActivity(GDTADManagerActivity.class).setup().get();
        // Calls the menu's handler directly with a null view, as a button tap would call it.
        menu.startEquations(null);
        Levels2ActivityFree levels = open(next(menu), Levels2ActivityFree.class);
        // This level screen hides the level text and the change-level button.
        assertEquals(View.INVISIBLE, levels.findViewById(R.id.levelsText).getVisibility());
        assertEquals(View.INVISIBLE, levels.findViewById(R.id.changeLevelButton).getVisibility());

        levels.findViewById(R.id.levelsBtnStart).performClick();
        Intent game = next(levels);
        assertEquals(EquationsActivityFree.class.getName(), game.getComponent().getClassName());
        // Result 5 times 10 gives progress 50.
        shadowOf(levels).receiveResult(game, 5, null);
        assertEquals(50, progress("EQUATION_SETTINGS"));
        // a game left with Back (result 0) changes nothing
        shadowOf(levels).receiveResult(game, Activity.RESULT_CANCELED, null);
        assertEquals(50, progress("EQUATION_SETTINGS"));
        // Neither result started another screen.
        assertNull(next(levels));
    }

    @Test
    public void eachEntryStartsItsFreeGameWithItsSize() {
        // Each row is the GAME index, the free game class expected, the name of the size extra (or
        // null when none is checked) and its value. For example, index 2 sends LEVEL 3 and index 4
        // sends LEVEL 7.
        Object[][] entries = {
                {1, SegmentActivity2Free.class, null, 0},
                {2, PyramidActivityFree.class, "LEVEL", 3},
                {4, PyramidActivityFree.class, "LEVEL", 7},
                {5, MentalActivityFree.class, null, 0},
                {7, SumTableActivityFree.class, "level", 6},
        };
        for (Object[] e : entries) {
            Levels2ActivityFree levels = levels((Integer) e[0]);
            levels.findViewById(R.id.levelsBtnStart).performClick();
            Intent game = next(levels);
            assertEquals(((Class<?>) e[1]).getName(), game.getComponent().getClassName());
            if (e[2] != null) assertEquals(e[3], game.getIntExtra((String) e[2], 0));
        }
    }

    @Test
    public void fullProgressOpensExerciseCompleteOnce() {
        // Written with commit so the value is stored before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("CHAIN_SETTINGS", 0).edit()
                .putInt("progress", 990).commit();
        Levels2ActivityFree levels = levels(10);
        levels.findViewById(R.id.levelsBtnStart).performClick();
        Intent game = next(levels);
        // 990 plus 1 × 10 reaches the full 1000.
        shadowOf(levels).receiveResult(game, 1, null);
        assertEquals(1000, progress("CHAIN_SETTINGS"));

        // Reaching full progress opens the completion screen, which shows the exercise_complete
        // string.
        ExerciseCompleteActivity complete = open(next(levels), ExerciseCompleteActivity.class);
        assertEquals(levels.getString(R.string.exercise_complete),
                ((TextView) complete.findViewById(R.id.exercise_complete_text)).getText().toString());
        complete.findViewById(R.id.exercise_complete_btn).performClick();
        assertTrue(complete.isFinishing());

        // played again when full, progress stays full and the screen is not shown again
        levels.findViewById(R.id.levelsBtnStart).performClick();
        // Result 3 would add 30, but progress stays at 1000.
        shadowOf(levels).receiveResult(next(levels), 3, null);
        assertEquals(1000, progress("CHAIN_SETTINGS"));
        assertNull(next(levels));
    }

    @Test
    public void resultScreensShowTheirTextAndClose() {
        // The time and best_time extras fill the two texts as "Time: 42 s" and "Best time: 37 s".
        GameBestTimeActivity best = open(new Intent(RuntimeEnvironment.getApplication(), GameBestTimeActivity.class)
                .putExtra("time", 42).putExtra("best_time", 37), GameBestTimeActivity.class);
        assertEquals("Time: 42 s", ((TextView) best.findViewById(R.id.time)).getText().toString());
        assertEquals("Best time: 37 s", ((TextView) best.findViewById(R.id.best_time)).getText().toString());
        best.findViewById(R.id.btn_exit).performClick();
        assertTrue(best.isFinishing());

        // Opened with no extras, this screen still shows its fixed text.
        TutorialCompleteActivity tutorial = open(TutorialCompleteActivity.class);
        assertEquals("Tutorial complete!",
                ((TextView) tutorial.findViewById(R.id.exercise_complete_text)).getText().toString());
        tutorial.findViewById(R.id.exercise_complete_btn).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
