/*
 * Robolectric tests that play the free more-or-less game through its views. Each test starts the
 * activity with a level Intent, reads the question text and works out the right sign itself with
 * Quiz.eval. It then taps the button showing that sign, or a wrong one. setUp shortens frames and
 * animations first, so the game's countdown cannot run out while the test is tapping. One test
 * follows a full run to the score screen's Intent, and the other destroys the game inside the
 * delay after a wrong tap.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarelin.mathgames.free.MoreLessActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** More, less or equal (GAME 9): compare two expressions before the timer runs out. */
@RunWith(RobolectricTestRunner.class)
public class MoreLessActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Quiz.quickFrames();
    }

    /**
     * The question has no id, so it is found as the text view whose text holds a line with just
     * "?" between the two expressions.
     */
    private static String question(Activity game) {
        return Quiz.findText(game.findViewById(R.id.game_layout), s -> s.contains("\n?\n")).getText().toString();
    }

    private static String sign(String question) {
        // For example, "3 + 4\n?\n9" splits into "3 + 4" and "9", which eval to 7 and 9, so the
        // sign is "<".
        String[] sides = question.split("\n\\?\n");
        int left = Quiz.eval(sides[0]), right = Quiz.eval(sides[1]);
        return left > right ? ">" : left == right ? "=" : "<";
    }

    @Test
    public void rightComparisonsScoreAndAWrongSignEndsWithTheScoreScreen() {
        MoreLessActivity game = Robolectric.buildActivity(MoreLessActivityFree.class,
                Quiz.level(MoreLessActivityFree.class, 20, 5)).setup().get();
        View layout = game.findViewById(R.id.game_layout);
        for (int i = 0; i < 10; i++) {
            Quiz.shown(layout, sign(question(game))).performClick();
            // Runs tasks already due on the main looper, so the next question is on screen before
            // the loop reads it again.
            Quiz.idle(0);
        }
        // 1 point for each of the first 9, 2 from the 10th on, and 8 s a question
        assertEquals("11", Quiz.text(game, R.id.scoreText));
        assertEquals("+2", Quiz.text(game, R.id.addText));
        assertEquals("8", Quiz.text(game, R.id.textTimer));
        // After the ten right answers, the game's result code here equals that count.
        assertEquals(10, shadowOf(game).getResultCode());

        String question = question(game);
        String right = sign(question);
        // When the right sign is "<" the tap goes to ">", and otherwise to "<", which differs from
        // both ">" and "=".
        String wrong = right.equals("<") ? ">" : "<";
        Quiz.shown(layout, wrong).performClick();
        // Together with the next wait, this puts the opening of the score screen between 900 and
        // 1100 ms after the wrong tap.
        Quiz.idle(900);
        assertNull(shadowOf(game).getNextStartedActivity());
        Quiz.idle(200);
        Intent score = Quiz.scoreScreen(game, GameScoreActivity.class, 11, "PREFERENCES_MORE_LESS_GAME");
        assertEquals(11, Quiz.best("PREFERENCES_MORE_LESS_GAME"));
        assertTrue(score.getBooleanExtra("signsPuzzle", false));

        GameScoreActivity screen = Robolectric.buildActivity(GameScoreActivity.class, score).setup().get();
        assertEquals(question, Quiz.text(screen, R.id.game_score_answerString));
        assertEquals("Your answer: " + wrong, Quiz.text(screen, R.id.game_score_your_answer));
        assertEquals("Right answer: " + right, Quiz.text(screen, R.id.game_score_right_answer));
        assertEquals("11", Quiz.text(screen, R.id.game_scoreText));
    }

    @Test
    public void leavingRightAfterAWrongSignOpensNoScoreScreen() {
        ActivityController<MoreLessActivityFree> run = Robolectric.buildActivity(MoreLessActivityFree.class,
                Quiz.level(MoreLessActivityFree.class, 20, 5)).setup();
        String right = sign(question(run.get()));
        Quiz.shown(run.get().findViewById(R.id.game_layout), right.equals("<") ? ">" : "<").performClick();
        // The game is torn down inside that delay, so idling past 1100 ms, where the first test
        // finds the score screen, must start nothing.
        run.pause().stop().destroy();
        Quiz.idle(1_100);
        assertNull(shadowOf(run.get()).getNextStartedActivity());
    }
}
