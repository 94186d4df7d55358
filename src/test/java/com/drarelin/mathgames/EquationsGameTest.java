/*
 * Plays level 9 of the equations game: five linear equations, each solved for x and typed on the
 * NineKeyboard while a timer counts seconds. solve works the answer out from the equation text,
 * and lines finds the equation and answer lines. The test checks that a wrong answer turns red,
 * that backspace removes digits, and that five right answers open the best-time screen with the
 * elapsed time.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.answer;
import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Screens.levels;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.play;
import static com.drarelin.mathgames.Screens.view;
import static com.drarelin.mathgames.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.free.equations.EquationsActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class EquationsGameTest {

    /** "ax ± b = c" or "x ÷ a ± b = c", solved for x. */
    private static int solve(String equation) {
        // The groups are: 1 the coefficient, 2 the divisor, 3 the sign, 4 b and 5 c. For "3x + 4 =
        // 19", rest is 19 − 4 = 15 and x = 15 / 3 = 5. For "x ÷ 2 − 3 = 5", rest is 5 + 3 = 8 and
        // x = 8 × 2 = 16.
        Matcher m = Pattern.compile("(\\d*)x(?: \u00f7 (\\d+))? ([+\u2212]) (\\d+) = (\\d+)").matcher(equation);
        assertTrue(equation, m.matches());
        int rest = Integer.parseInt(m.group(5)) + (m.group(3).equals("+") ? -1 : 1) * Integer.parseInt(m.group(4));
        if (m.group(2) != null) return rest * Integer.parseInt(m.group(2));
        // A coefficient that does not divide rest means the equation has no whole answer, which
        // fails the test.
        assertEquals(equation, 0, rest % Integer.parseInt(m.group(1)));
        return rest / Integer.parseInt(m.group(1));
    }

    /** The equation line and the answer line, the two text lines the game adds. */
    private static List<TextView> lines(Activity game) {
        List<TextView> lines = new ArrayList<>();
        for (TextView t : views(game.findViewById(R.id.equation_layout), TextView.class))
            if (t.getId() == View.NO_ID && !(t instanceof Button)) lines.add(t);
        return lines;
    }

    @Test
    public void fiveEquationsAgainstTheClock() {
        Activity game = play(levels(9), EquationsActivityFree.class);
        NineKeyboard keyboard = view(game, NineKeyboard.class);
        TextView equation = lines(game).get(0), x = lines(game).get(1);
        idle(4000);
        // After four seconds of idling the timer shows 4, so it counts whole seconds.
        assertEquals("4", ((TextView) game.findViewById(R.id.timer)).getText().toString());

        for (int i = 0; i < 5; i++) {
            assertEquals("x = ?", x.getText().toString());
            int value = solve(equation.getText().toString());
            if (i == 0) {
                // Typing value + 1 is always wrong and turns the answer red.
                answer(keyboard, value + 1);
                assertEquals(ContextCompat.getColor(game, R.color.red), x.getCurrentTextColor());
                keyboard.btnBackSpace.performClick();
                int left = (value + 1) / 10;
                // One backspace drops the last digit: for value 12 the typed 13 becomes "x = 1",
                // and for value 5 the typed 6 becomes "x =".
                assertEquals(left == 0 ? "x =" : "x = " + left, x.getText().toString());
                while (!x.getText().toString().equals("x =")) keyboard.btnBackSpace.performClick();
            }
            answer(keyboard, value);
            idle(0);
        }

        // the progress bar's animations take clock time as well
        int time = Integer.parseInt(((TextView) game.findViewById(R.id.timer)).getText().toString());
        // At least the four idled seconds have passed before the last answer.
        assertTrue(time >= 4);
        Intent best = next(game);
        assertEquals(GameBestTimeActivity.class.getName(), best.getComponent().getClassName());
        // Nothing is stored yet, so the best time equals this run's time.
        assertEquals(time, best.getIntExtra("time", -1));
        assertEquals(time, best.getIntExtra("best_time", -1));
        // The result code is 5, the number of equations solved.
        assertEquals(5, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
        assertEquals(time, game.getSharedPreferences("PREFERENCES_EQUATION", 0).getInt("bestTime", 0));
    }
}
