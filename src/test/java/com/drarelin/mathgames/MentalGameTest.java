/*
 * Plays the free mental-arithmetic game. It shows a start value in mental_value, then a signed
 * step such as "+5" or "-3" each 2500 ms, and finally a NineKeyboard for the answer. The first
 * test checks that rounds 1 to 3 have three steps and round 4 has four, that each right answer
 * raises mental_count, and that the first wrong answer shows the correct total. The game then
 * opens the score screen with the number of right answers and stores it as the best score. The
 * second test checks that no score screen opens when the activity is destroyed during that delay.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.Screens.answer;
import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Screens.levels;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.play;
import static com.drarelin.mathgames.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.free.MentalActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MentalGameTest {

    private static String text(MentalActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Watches a round until the keypad shows; returns the final value and the number of steps. */
    private static int[] watch(MentalActivity game, NineKeyboard keyboard) {
        // The total is summed the same way a player would. For example, a start of 10 with steps
        // "+5", "-3" and "+7" gives 19 after 3 steps; substring(1) drops the sign before parsing.
        int value = Integer.parseInt(text(game, R.id.mental_value));
        int steps = 0;
        while (true) {
            idle(2500);
            if (keyboard.getVisibility() == View.VISIBLE) return new int[]{value, steps};
            String step = text(game, R.id.mental_value);
            int n = Integer.parseInt(step.substring(1));
            value += step.startsWith("+") ? n : -n;
            // Every step stays between 1 and 20, and every running total stays between 1 and 999.
            assertTrue(n >= 1 && n <= 20 && value >= 1 && value <= 999);
            steps++;
        }
    }

    @Test
    public void roundsGrowEveryThirdAndFirstErrorEndsTheGame() {
        MentalActivity game = play(levels(5), MentalActivityFree.class);
        NineKeyboard keyboard = view(game, NineKeyboard.class);

        for (int round = 1; round <= 4; round++) {
            int[] seen = watch(game, keyboard);
            // The step count rises from 3 to 4 once three rounds are answered.
            assertEquals(round <= 3 ? 3 : 4, seen[1]);
            if (round == 1) {
                // A digit typed and then erased leaves the value field empty, showing that the
                // same field takes the player's entry.
                keyboard.btns[9].performClick();
                keyboard.btnBackSpace.performClick();
                assertEquals("", text(game, R.id.mental_value));
            }
            // The total the test tracked is typed as the answer, and mental_count then shows the
            // number of right answers.
            answer(keyboard, seen[0]);
            assertEquals(String.valueOf(round), text(game, R.id.mental_count));
            idle(2500);
        }

        int[] seen = watch(game, keyboard);
        // An answer one too high is wrong; the game shows the correct total in mental_right_value.
        answer(keyboard, seen[0] + 1);
        assertEquals(String.valueOf(seen[0]), text(game, R.id.mental_right_value));
        assertEquals(View.VISIBLE, game.findViewById(R.id.mental_right_value).getVisibility());
        idle(2500);

        Intent score = next(game);
        assertEquals(GameScoreActivity.class.getName(), score.getComponent().getClassName());
        // Four right answers give a score of 4, and with nothing stored before it is also the best
        // score and the result code.
        assertEquals(4, score.getIntExtra("score", -1));
        assertEquals(4, score.getIntExtra("bestScore", -1));
        assertEquals(4, shadowOf(game).getResultCode());
        assertEquals(4, game.getSharedPreferences("PREFERENCES_MENTAL_GAME", 0).getInt("bestScore", 0));
    }

    @Test
    public void leavingRightAfterAWrongAnswerOpensNoScoreScreen() {
        // The game is built without extras, so it runs at its default level.
        ActivityController<MentalActivityFree> run = Robolectric.buildActivity(MentalActivityFree.class).setup();
        NineKeyboard keyboard = view(run.get(), NineKeyboard.class);
        answer(keyboard, watch(run.get(), keyboard)[0] + 1);
        // The activity is destroyed before the 2500 ms delay after the wrong answer ends. Idling
        // afterwards runs anything still posted, and no next activity may appear.
        run.pause().stop().destroy();
        idle(2500);
        assertNull(next(run.get()));
    }
}
