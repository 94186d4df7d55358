/*
 * Robolectric tests cover the free exercises menu, game, hint and levels screens. Progress lives
 * in the "EXERCISES_LEVELS" preferences as LEVEL and SHOW_CUP: finishing a level starts
 * ExerciseCompleteActivity, and the stored level is checked once the game has been paused and
 * stopped. play clicks Play on a fresh menu, checks the started intent carries the stored level,
 * and builds the game from that intent. Digits are typed by finding the keyboard button whose text
 * is the digit, and Drawable resource ids are read through Robolectric shadows to tell the grey
 * cup from the won one.
 */
package com.drarelin.mathgames.exercises;

import static com.miriza.babymathlearn.StartTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.exercises.ExerciseGameActivityFree;
import com.drarelin.mathgames.free.exercises.ExerciseHintActivityFree;
import com.drarelin.mathgames.free.exercises.ExerciseMainActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

    /**
     * The application context is used for the preferences and for the intents built by hand.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences progress() {
        return app.getSharedPreferences("EXERCISES_LEVELS", Context.MODE_PRIVATE);
    }

    /** Clicks Play on the exercises menu and starts the game it opens. */
    private ActivityController<ExerciseGameActivityFree> play() {
        ExerciseMainActivityFree menu = Robolectric.buildActivity(ExerciseMainActivityFree.class).setup().get();
        menu.findViewById(R.id.exercise_main_btn_play).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExerciseGameActivityFree.class.getName(), next.getComponent().getClassName());
        // With nothing stored, the menu must start level 1.
        assertEquals(progress().getInt("LEVEL", 1), next.getIntExtra("LEVEL", 0));
        return Robolectric.buildActivity(ExerciseGameActivityFree.class, next).setup();
    }

    private static Keyboard keyboard(Activity game) {
        ViewGroup layout = game.findViewById(R.id.exercise_game_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Keyboard) return (Keyboard) layout.getChildAt(i);
        }
        // Null when no direct child is a Keyboard; callers then fail on their first key press.
        return null;
    }

    private static void type(Keyboard keyboard, String digits) {
        for (char digit : digits.toCharArray()) findText(keyboard, String.valueOf(digit)).performClick();
    }

    private static Drawable cup(Activity menu) {
        return ((ImageView) menu.findViewById(R.id.cup)).getDrawable();
    }

    private static int resOf(Drawable drawable) {
        // Robolectric records the resource a drawable was loaded from, so the cup image can be
        // compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void menuPlaysTheKeptLevelAndLevelsStartReachedOnes() {
        ActivityController<ExerciseGameActivityFree> game = play();
        // Typing 7 and enter completes level 1.
        type(keyboard(game.get()), "7");
        keyboard(game.get()).enter.performClick();
        assertEquals(ExerciseCompleteActivity.class.getName(),
                shadowOf(game.get()).getNextStartedActivity().getComponent().getClassName());
        game.pause().stop();
        // The stored level becomes 2 once the game has been paused and stopped.
        assertEquals(2, progress().getInt("LEVEL", 0));
        // Play again, so the menu must now pass LEVEL 2.
        play();

        ExerciseMainActivityFree menu = Robolectric.buildActivity(ExerciseMainActivityFree.class).setup().get();
        menu.findViewById(R.id.exercise_main_btn_levels).performClick();
        Intent levelsIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExercisesLevelsActivity.class.getName(), levelsIntent.getComponent().getClassName());
        ExercisesLevelsActivity levels = Robolectric.buildActivity(ExercisesLevelsActivity.class, levelsIntent).setup().get();
        View grid = levels.findViewById(R.id.exercises_layout);
        assertEquals(ExercisesLevelsActivity.LEVELS_SIZE, ((ViewGroup) grid).getChildCount());

        // performClick returns false when a view has no click listener: level 3 is not reached
        // yet, so nothing starts.
        assertFalse(findText(grid, "3").performClick());
        assertNull(shadowOf(levels).getNextStartedActivity());
        // Level 2 is reached and starts the game at level 2, closing the levels screen.
        assertTrue(findText(grid, "2").performClick());
        Intent started = shadowOf(levels).getNextStartedActivity();
        assertEquals(ExerciseGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("LEVEL", 0));
        assertTrue(levels.isFinishing());
    }

    @Test
    public void wrongAnswerTurnsRedRightOneCompletesTheLevel() {
        ActivityController<ExerciseGameActivityFree> controller = play();
        ExerciseGameActivityFree game = controller.get();
        Keyboard keyboard = keyboard(game);
        TextView input = keyboard.inputText;

        type(keyboard, "123456");
        // The input keeps at most five digits, so the sixth is dropped.
        assertEquals("12345", input.getText().toString());
        keyboard.clean.performClick();
        assertEquals("1234", input.getText().toString());
        keyboard.enter.performClick();
        // A wrong answer turns the input red and starts nothing.
        assertEquals(ContextCompat.getColor(game, R.color.red), input.getCurrentTextColor());
        assertNull(shadowOf(game).getNextStartedActivity());

        for (int i = 0; i < 4; i++) keyboard.clean.performClick();
        assertEquals("", input.getText().toString());
        type(keyboard, "7");
        // Typing again after a wrong answer brings back the normal colour.
        assertEquals(ContextCompat.getColor(game, R.color.blue_dn), input.getCurrentTextColor());
        keyboard.enter.performClick();
        assertEquals(ExerciseCompleteActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Going through a restart shows level 2 with an empty input.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, progress().getInt("LEVEL", 0));
        assertNotNull(findText(game.findViewById(R.id.exercise_game_layout), "LEVEL 2"));
        assertEquals("", input.getText().toString());

        keyboard.hint.performClick();
        Intent hintIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(ExerciseHintActivityFree.class.getName(), hintIntent.getComponent().getClassName());
        // Level 2's hint and solution travel as extras.
        assertEquals("a + b", hintIntent.getStringExtra("hint"));
        assertEquals("20", hintIntent.getStringExtra("solution"));

        ExerciseHintActivityFree hint = Robolectric.buildActivity(ExerciseHintActivityFree.class, hintIntent).setup().get();
        TextView text = hint.findViewById(R.id.exercise_hint_text);
        // The text is hidden until a button is pressed; showing the solution also hides the hint
        // button.
        assertEquals(View.INVISIBLE, text.getVisibility());
        hint.findViewById(R.id.exercise_hint_btn_solution).performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("20", text.getText().toString());
        assertEquals(View.INVISIBLE, hint.findViewById(R.id.exercise_hint_btn_hint).getVisibility());
        hint.findViewById(R.id.exercise_hint_btn_ok).performClick();
        assertTrue(hint.isFinishing());

        // A fresh screen from the same intent shows the hint text when the hint button is pressed.
        hint = Robolectric.buildActivity(ExerciseHintActivityFree.class, hintIntent).setup().get();
        hint.findViewById(R.id.exercise_hint_btn_hint).performClick();
        assertEquals("a + b", ((TextView) hint.findViewById(R.id.exercise_hint_text)).getText().toString());
    }

    @Test
    public void offlineHintAsksForTheInternet() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each button only shows the "connect" toast, and the text and the
        // pressed button keep their visibility.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, ExerciseHintActivityFree.class)
                .putExtra("hint", "+2").putExtra("solution", "7");
        ExerciseHintActivityFree hint = Robolectric.buildActivity(ExerciseHintActivityFree.class, intent).setup().get();
        for (int id : new int[]{R.id.exercise_hint_btn_hint, R.id.exercise_hint_btn_solution}) {
            hint.findViewById(id).performClick();
            assertEquals(app.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, hint.findViewById(R.id.exercise_hint_text).getVisibility());
            assertEquals(View.VISIBLE, hint.findViewById(id).getVisibility());
        }
    }

    @Test
    public void solvingAllSixtyLevelsShowsTheCup() {
        ExerciseMainActivityFree menu = Robolectric.buildActivity(ExerciseMainActivityFree.class).setup().get();
        // The grey cup shows while not all levels are solved.
        assertEquals(R.drawable.ic_cup_new_grey, resOf(cup(menu)));

        ActivityController<ExerciseGameActivityFree> controller = play();
        ExerciseGameActivityFree game = controller.get();
        for (int level = 1; level <= 60; level++) {
            assertNotNull(findText(game.findViewById(R.id.exercise_game_layout), "LEVEL " + level));
            // ExerciseArray is indexed from 0, so level n's answer comes from index n - 1.
            type(keyboard(game), String.valueOf(new ExerciseArray(level - 1).getSolution()));
            keyboard(game).enter.performClick();
            assertEquals(ExerciseCompleteActivity.class.getName(),
                    shadowOf(game).getNextStartedActivity().getComponent().getClassName());
            controller.pause().stop();
            // After level 60 the game is not restarted; it is finishing.
            if (level < 60) controller.restart().start().resume();
        }
        assertTrue(game.isFinishing());
        assertEquals(60, progress().getInt("LEVEL", 0));
        // LEVEL stays at 60, and SHOW_CUP turns the menu's cup to its won image.
        assertTrue(progress().getBoolean("SHOW_CUP", false));

        ActivityController<ExerciseMainActivityFree> back = Robolectric.buildActivity(ExerciseMainActivityFree.class).setup();
        assertEquals(R.drawable.ic_cup_new, resOf(cup(back.get())));
        ExercisesLevelsActivity levels = Robolectric.buildActivity(ExercisesLevelsActivity.class).setup().get();
        // Level 60 is reached, so its grid entry has a click listener.
        assertTrue(findText(levels.findViewById(R.id.exercises_layout), "60").hasOnClickListeners());
    }
}
