/*
 * Robolectric tests play TrueFalseActivityFree by clicking one of its two buttons and check score,
 * added points, timer, result code and the TrueFalseScoreActivity it ends on. question finds the
 * text in game_layout that contains " = ", and isTrue compares the evaluated left side with the
 * number after it. judge turns the wanted outcome into a button choice, so a test can judge right
 * or wrong whatever equation is shown. The score screen gets the question, whether time ran out
 * and the true answer, and shows the player's judgement and the right one.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drarelin.mathgames.free.TrueFalseActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** True or false (GAME 8): judge the shown equation before the timer runs out. */
@RunWith(RobolectricTestRunner.class)
public class TrueFalseActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Quiz.quickFrames();
    }

    private static TrueFalseActivity start() {
        return Robolectric.buildActivity(TrueFalseActivityFree.class,
                Quiz.level(TrueFalseActivityFree.class, 20, 5)).setup().get();
    }

    private static String question(TrueFalseActivity game) {
        return Quiz.findText(game.findViewById(R.id.game_layout), s -> s.contains(" = ")).getText().toString();
    }

    private static boolean isTrue(String question) {
        // The shown value starts 3 characters past " = ": for "3 + 4 = 8" the sides are 7 and 8,
        // so the equation is false.
        return Quiz.eval(Quiz.task(question)) == Integer.parseInt(question.substring(question.indexOf(" = ") + 3));
    }

    /** The green button on the right says true, the red one on the left false. */
    private static void judge(TrueFalseActivity game, boolean right) {
        // Button 1 is clicked when the equation's truth equals the wanted outcome: a true equation
        // judged right, or a false one judged wrongly; otherwise button 0.
        game.getBtns()[isTrue(question(game)) == right ? 1 : 0].performClick();
        // Runs the tasks already due on the main looper without moving the clock.
        Quiz.idle(0);
    }

    private static int visible(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void rightJudgementsScoreAndAWrongOneOpensTheScoreScreen() {
        TrueFalseActivity game = start();
        assertEquals(Quiz.color(R.color.green), Quiz.fill(game.getBtns()[1]));
        for (int i = 0; i < 10; i++) judge(game, true);
        assertEquals("220", Quiz.text(game, R.id.scoreText));
        assertEquals("+40", Quiz.text(game, R.id.addText));
        assertEquals("8", Quiz.text(game, R.id.timerText));
        // The result code counts right judgements: 10 after ten.
        assertEquals(10, shadowOf(game).getResultCode());

        String question = question(game);
        boolean truth = isTrue(question);
        judge(game, false);
        // The wrong judgement ends the game at once, on the score screen, with the 220 earned.
        Intent score = Quiz.scoreScreen(game, TrueFalseScoreActivity.class, 220, "PREFERENCES_TRUE_FALSE");
        assertEquals(220, Quiz.best("PREFERENCES_TRUE_FALSE"));
        assertEquals(question, score.getStringExtra("questionString"));
        assertFalse(score.getBooleanExtra("timeOver", true));
        // The default is !truth, so the assertion also fails if answerBool is missing.
        assertEquals(truth, score.getBooleanExtra("answerBool", !truth));

        // the screen shows the player's wrong judgement and the right one
        TrueFalseScoreActivity screen = Robolectric.buildActivity(TrueFalseScoreActivity.class, score)
                .setup().get();
        assertEquals(question, Quiz.text(screen, R.id.answerString));
        assertEquals("220", Quiz.text(screen, R.id.scoreText));
        assertEquals("220", Quiz.text(screen, R.id.bestScoreText));
        // Row 1 shows the player's wrong pick, the opposite of the truth; row 2 shows the right
        // answer.
        assertEquals(truth ? View.GONE : View.VISIBLE, visible(screen, R.id.trueView1));
        assertEquals(truth ? View.VISIBLE : View.GONE, visible(screen, R.id.falseView1));
        assertEquals(truth ? View.VISIBLE : View.GONE, visible(screen, R.id.trueView2));
        assertEquals(truth ? View.GONE : View.VISIBLE, visible(screen, R.id.falseView2));
        screen.findViewById(R.id.btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timeoutOpensTheScoreScreenWithNoJudgement() {
        TrueFalseActivity game = start();
        boolean truth = isTrue(question(game));
        // 10.5 seconds bring the timer to "0"; a further second passes before the score screen
        // opens.
        Quiz.idle(10_500);
        assertEquals("0", Quiz.text(game, R.id.timerText));
        Quiz.idle(1_000);
        Intent score = Quiz.scoreScreen(game, TrueFalseScoreActivity.class, 0, "PREFERENCES_TRUE_FALSE");
        assertTrue(score.getBooleanExtra("timeOver", false));
        assertEquals(truth, score.getBooleanExtra("answerBool", !truth));

        TrueFalseScoreActivity screen = Robolectric.buildActivity(TrueFalseScoreActivity.class, score)
                .setup().get();
        // Time ran out with no judgement, so row 1 shows neither true nor false.
        assertEquals(View.GONE, visible(screen, R.id.trueView1));
        assertEquals(View.GONE, visible(screen, R.id.falseView1));
        assertEquals(truth ? View.VISIBLE : View.GONE, visible(screen, R.id.trueView2));
        assertEquals(truth ? View.GONE : View.VISIBLE, visible(screen, R.id.falseView2));
    }

    @Test
    public void aSingleTaskStillGivesANewQuestionEachTime() {
        // times only, up to 2: the one task 2 × 2, shown with 4 or a wrong value
        TrueFalseActivity game = Robolectric.buildActivity(TrueFalseActivityFree.class,
                Quiz.level(TrueFalseActivityFree.class, 20, 2).putExtra("operationChecked0", false)
                        .putExtra("operationChecked1", false).putExtra("operationChecked3", false)).setup().get();
        // Starting from "" lets the first question pass the inequality check.
        String last = "";
        for (int i = 0; i < 12; i++) {
            String question = question(game);
            // The task never changes, yet each question's text must differ from the one just
            // before it.
            assertTrue(question, question.startsWith("2 \u00d7 2 = ") && !question.equals(last));
            last = question;
            judge(game, true);
        }
    }
}
