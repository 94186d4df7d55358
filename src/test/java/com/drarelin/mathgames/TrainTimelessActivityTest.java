/*
 * Robolectric tests play TrainTimelessActivityFree by clicking its NineKeyboard and check the text
 * colour, the result code, the errors progress bar and the CurrentErrorsActivity it ends on. solve
 * reads the shown task, evaluates it with Quiz, types the answer digit by digit, presses return
 * and waits 600 ms for the next task. The result code counts right answers, and each wrongly
 * answered task travels in the "current_errors" extra as "task = answer;". The stars helper counts
 * the visible stars of the errors screen.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarelin.mathgames.free.TrainTimelessActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Training without time (GAME 2): 20 tasks typed on the keypad, then the errors screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainTimelessActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Quiz.quickFrames();
    }

    private static NineKeyboard keyboard(Activity game) {
        // The keypad is searched only among the direct children of the layout, and the test fails
        // with "no keypad" if it is not there.
        ViewGroup layout = game.findViewById(R.id.train_timeless_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof NineKeyboard) return (NineKeyboard) layout.getChildAt(i);
        }
        throw new AssertionError("no keypad");
    }

    private static void type(NineKeyboard keys, int number) {
        // Each decimal digit picks the key at its own index: 42 clicks btns[4], then btns[2].
        for (char c : String.valueOf(number).toCharArray()) keys.btns[c - '0'].performClick();
    }

    private static int answer(TrainTimelessActivity game) {
        // The task is cut out of the shown text by Quiz.task and evaluated by Quiz.eval.
        return Quiz.eval(Quiz.task(game.text.getText()));
    }

    /** Types the right answer of the shown task, enters it and waits for the next task. */
    private static void solve(TrainTimelessActivity game, NineKeyboard keys) {
        type(keys, answer(game));
        keys.btnReturn.performClick();
        Quiz.idle(600);
    }

    private static TrainTimelessActivity start(Intent intent) {
        return Robolectric.buildActivity(TrainTimelessActivityFree.class, intent).setup().get();
    }

    @Test
    public void twentyTypedTasksThenTheErrorsScreen() {
        TrainTimelessActivity game = start(Quiz.level(TrainTimelessActivityFree.class, 20, 5));
        NineKeyboard keys = keyboard(game);
        String shown = game.text.getText().toString();
        String task = Quiz.task(shown);
        int answer = answer(game);

        keys.btns[0].performClick(); // no answer starts with 0
        assertEquals(shown, game.text.getText().toString());
        // One more than the answer is always wrong and echoes as "task = n" in place of the
        // question mark.
        type(keys, answer + 1);
        assertEquals(task + " = " + (answer + 1), game.text.getText().toString());
        keys.btnReturn.performClick();
        assertEquals(Quiz.color(R.color.red), game.text.getCurrentTextColor());
        // No right answer yet, so the result code is still RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
        // the same task stays; backspace takes the typed number back to "?"
        for (int i = 0; i < String.valueOf(answer + 1).length(); i++) keys.btnBackSpace.performClick();
        assertEquals(shown, game.text.getText().toString());

        solve(game, keys);
        // The result code counts right answers: 1 after the first.
        assertEquals(1, shadowOf(game).getResultCode());
        // the 20 tasks may repeat one, and a wrong answer takes its task off too, so the game may
        // end one task early
        Intent errors;
        int right = 1;
        // Each pass solves one more task until the game starts an activity; right < 20 stops a
        // game that never ends.
        while ((errors = shadowOf(game).getNextStartedActivity()) == null) {
            assertTrue(right < 20);
            solve(game, keys);
            right++;
        }
        assertTrue(right >= 19);
        assertEquals(right, shadowOf(game).getResultCode());
        // The bar holds 100 per right answer, 1900 or 2000 here.
        assertEquals(right * 100, ((ProgressBar) game.findViewById(R.id.errors_progress_bar)).getProgress());

        assertEquals(CurrentErrorsActivity.class.getName(), errors.getComponent().getClassName());
        // The one wrong task is recorded once, with its right answer and not the typed one.
        assertEquals(task + " = " + answer + ";", errors.getStringExtra("current_errors"));
        assertTrue(game.isFinishing());

        CurrentErrorsActivity screen = Robolectric.buildActivity(CurrentErrorsActivity.class, errors)
                .setup().get();
        // One error leaves four stars.
        assertEquals(4, stars(screen));
        ViewGroup list = screen.findViewById(R.id.current_errors_layout);
        assertEquals(task + " = " + answer, ((TextView) list.getChildAt(0)).getText().toString());
        screen.findViewById(R.id.activity_current_errors_btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void divisionTasksAreCheckedByTheirSign() {
        // With operationChecked0 to 2 off, every task shown must contain the division sign.
        Intent intent = Quiz.level(TrainTimelessActivityFree.class, 20, 9)
                .putExtra("operationChecked0", false).putExtra("operationChecked1", false)
                .putExtra("operationChecked2", false);
        TrainTimelessActivity game = start(intent);
        NineKeyboard keys = keyboard(game);
        for (int i = 0; i < 20; i++) {
            assertTrue(game.text.getText().toString(), game.text.getText().toString().contains(" \u00f7 "));
            solve(game, keys);
        }
        Intent errors = shadowOf(game).getNextStartedActivity();
        assertEquals(CurrentErrorsActivity.class.getName(), errors.getComponent().getClassName());
        // With no errors there is no "current_errors" extra at all, and the screen shows all five
        // stars.
        assertNull(errors.getStringExtra("current_errors"));
        assertEquals(5, stars(Robolectric.buildActivity(CurrentErrorsActivity.class, errors).setup().get()));
    }

    @Test
    public void errorsScreenKeepsOneStarFromFourErrorsOn() {
        String errors = "1 + 1 = 2;2 + 2 = 4;3 + 3 = 6;4 + 4 = 8;5 + 5 = 10;";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentErrorsActivity.class)
                .putExtra("current_errors", errors);
        CurrentErrorsActivity screen = Robolectric.buildActivity(CurrentErrorsActivity.class, intent)
                .setup().get();
        assertEquals(1, stars(screen));
        // Each ";"-ended entry becomes one child row: five errors, five rows, one star.
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.current_errors_layout)).getChildCount());
    }

    private static int stars(CurrentErrorsActivity screen) {
        StarsWidget widget = screen.findViewById(R.id.activity_current_errors_stars_widget);
        int shown = 0;
        // Stars are counted by visibility, so hidden ones are not counted.
        for (View star : widget.stars) if (star.getVisibility() == View.VISIBLE) shown++;
        return shown;
    }
}
