/*
 * Plays the timed game through its free subclass under Robolectric and checks what each tap
 * changes: the streak circles, the score and bonus text, the result code, the countdown running
 * out and the score screen that opens afterwards. The right and wrong helpers read the game's btns
 * and text fields. They find the right button again for each new question by evaluating the text
 * shown. The looper is idled after every right tap so the next question is on screen before the
 * helpers read it. Each test builds its own game from Quiz.level, after setUp has run
 * Quiz.quickFrames.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.drarelin.mathgames.free.GameActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The timed game (GAME 1): one countdown for the whole game and a streak bonus. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test, and the declared ReflectiveOperationException lets a failure
        // here fail the test.
        Quiz.quickFrames();
    }

    /**
     * Parses the task from the question text, evaluates it and returns the button labelled with
     * that value, so it must be called again after every question change.
     */
    private static Button right(GameActivity game) {
        return Quiz.button(game.btns, Quiz.eval(Quiz.task(game.text.getText())));
    }

    /**
     * Any button other than the right one: btns[0], or btns[1] when btns[0] holds the answer, so
     * the game needs at least two buttons.
     */
    private static Button wrong(GameActivity game) {
        return game.btns[0] == right(game) ? game.btns[1] : game.btns[0];
    }

    /**
     * Compares the fill of the first three streak circles with the given colour resources in
     * order, so colors needs at least three entries.
     */
    private static void circles(GameActivity game, int... colors) {
        for (int i = 0; i < 3; i++) assertEquals("circle " + i, Quiz.color(colors[i]), Quiz.fill(game.circles[i]));
    }

    @Test
    public void streakCirclesAndResultFollowRightAndWrongTapsUntilTheTimeIsUp() {
        GameActivity game = Robolectric.buildActivity(GameActivityFree.class,
                Quiz.level(GameActivityFree.class, 20, 5)).setup().get();
        // One countdown of 60 seconds covers the whole game, not each question.
        assertEquals("60", Quiz.text(game, R.id.textTimer));

        // a wrong tap before any right one leaves the result at the cancelled code
        Button wrong = wrong(game);
        wrong.performClick();
        // No right answer yet, so the result is still RESULT_CANCELED (0).
        assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
        assertEquals(Quiz.color(R.color.red), Quiz.fill(wrong));
        assertEquals(Quiz.color(R.color.red), game.text.getCurrentTextColor());
        // the question tapped wrong counts for the result but not for the streak
        right(game).performClick();
        // Runs the posted work so the next question is shown before right(game) reads it again.
        Quiz.idle(0);
        // The result now counts one question answered right, while the score stays 0 for that
        // question.
        assertEquals(1, shadowOf(game).getResultCode());
        assertEquals("0", Quiz.text(game, R.id.scoreText));
        assertEquals(Quiz.color(R.color.blue), game.text.getCurrentTextColor());

        for (int i = 0; i < 3; i++) {
            right(game).performClick();
            Quiz.idle(0);
        }
        // Three right answers in a row fill all three circles.
        circles(game, R.color.green, R.color.green, R.color.green);
        right(game).performClick();
        Quiz.idle(0);
        // The fourth right answer starts a new streak, so only the first circle is green again.
        circles(game, R.color.green, R.color.blue, R.color.blue);
        // Three questions at 20 each plus 40 for the fourth gives 100, and addText shows that +40.
        assertEquals("100", Quiz.text(game, R.id.scoreText));
        assertEquals("+40", Quiz.text(game, R.id.addText));
        // One earlier question plus these four right answers gives result 5.
        assertEquals(5, shadowOf(game).getResultCode());

        wrong(game).performClick();
        // Takes the wrong button from the other pair so the two wrong taps hit different buttons;
        // this needs at least four buttons.
        wrong = game.btns[3] == right(game) ? game.btns[2] : game.btns[3];
        wrong.performClick();
        // The two wrong taps lower the result from 5 to 3, clear the streak and hide addText,
        // while the score stays 100.
        assertEquals(3, shadowOf(game).getResultCode());
        circles(game, R.color.blue, R.color.blue, R.color.blue);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.addText).getVisibility());
        assertEquals("100", Quiz.text(game, R.id.scoreText));

        // Half a second past the 60 s countdown the timer reads 0, but the score screen has not
        // started yet.
        Quiz.idle(60_500);
        assertEquals("0", Quiz.text(game, R.id.textTimer));
        assertNull(shadowOf(game).getNextStartedActivity());
        // One more second opens the score screen, and the best score for PREFERENCES_GAME becomes
        // 100.
        Quiz.idle(1_000);
        Intent score = Quiz.scoreScreen(game, GameScoreActivity.class, 100, "PREFERENCES_GAME");
        assertEquals(100, Quiz.best("PREFERENCES_GAME"));

        // no task comes with this score, so the score screen shows no answer rows
        GameScoreActivity screen = Robolectric.buildActivity(GameScoreActivity.class, score).setup().get();
        assertEquals("100", Quiz.text(screen, R.id.game_scoreText));
        for (int id : new int[] {R.id.game_score_answerString, R.id.game_score_your_answer,
                R.id.game_score_right_answer, R.id.gameOverText}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void scoreScreenShowsGameOverWhenAGameAsksForIt() {
        // Builds the score screen straight from extras with no game, to reach the gameOver flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameScoreActivity.class)
                .putExtra("score", 7).putExtra("bestScore", 9).putExtra("gameOver", true);
        GameScoreActivity screen = Robolectric.buildActivity(GameScoreActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gameOverText).getVisibility());
        assertEquals("Game over", Quiz.text(screen, R.id.gameOverText));
        // The best text comes from the bestScore extra (9), not from the score (7).
        assertEquals("9", Quiz.text(screen, R.id.game_bestScoreText));
    }

    @Test
    public void fourPossibleTasksComeInTurn() {
        // times only, up to 3: 2 × 2, 2 × 3, 3 × 2 and 3 × 3
        GameActivity game = Robolectric.buildActivity(GameActivityFree.class, Quiz.level(GameActivityFree.class, 20, 3)
                .putExtra("operationChecked0", false).putExtra("operationChecked1", false)
                .putExtra("operationChecked3", false)).setup().get();
        List<String> asked = new ArrayList<>();
        // Eight questions make two rounds of the four possible tasks, and Quiz.fourInTurn checks
        // the recorded texts.
        for (int i = 0; i < 8; i++) {
            asked.add(game.text.getText().toString());
            right(game).performClick();
            Quiz.idle(0);
        }
        Quiz.fourInTurn(asked);
    }
}
