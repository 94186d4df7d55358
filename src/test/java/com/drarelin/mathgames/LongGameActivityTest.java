/*
 * Plays the long game (GAME 0) and the hard game (GAME 10) through their free subclasses. A
 * countdown runs per question, and points step up with the run of right answers. The first mistake
 * or a timeout opens the score screen a second later with the question, both answers and a
 * per-game best score. The right and wrong helpers read btns and text again for each question, and
 * the looper is idled after each right tap so the next question is on screen. A last test drives
 * QuestGen with seeded Random instances and checks, for many generated tasks, that the answer
 * matches the question and the wrong options stay distinct and positive.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.drarelin.mathgames.free.HurdGameActivityFree;
import com.drarelin.mathgames.free.LongGameActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The long game (GAME 0) and the hard game (GAME 10) as the level screen starts them. */
@RunWith(RobolectricTestRunner.class)
public class LongGameActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test, and the declared ReflectiveOperationException lets a failure
        // here fail the test.
        Quiz.quickFrames();
    }

    private static <T extends LongGameActivity> T start(Class<T> game) {
        // Every game here starts from the same level extras, 20 and 5.
        return Robolectric.buildActivity(game, Quiz.level(game, 20, 5)).setup().get();
    }

    private static Button right(LongGameActivity game) {
        return Quiz.button(game.btns, Quiz.eval(Quiz.task(game.text.getText())));
    }

    private static Button wrong(LongGameActivity game) {
        // Any button other than the right one: btns[0], or btns[1] when btns[0] holds the answer.
        Button right = right(game);
        return game.btns[0] == right ? game.btns[1] : game.btns[0];
    }

    @Test
    public void pointsStepUpWithRightAnswersAndAMistakeOpensTheScore() {
        LongGameActivity game = start(LongGameActivityFree.class);
        // Each question gets 10 s here, against the one 60 s countdown of the timed game.
        assertEquals("10", Quiz.text(game, R.id.textTimer));
        for (int i = 1; i <= 30; i++) {
            right(game).performClick();
            Quiz.idle(0);
            // After ten right answers the score is 9 × 20 + 40 = 220, addText shows +40 and each
            // question gets 8 s.
            if (i == 10) {
                assertEquals("220", Quiz.text(game, R.id.scoreText));
                assertEquals("+40", Quiz.text(game, R.id.addText));
                assertEquals(View.VISIBLE, game.findViewById(R.id.addText).getVisibility());
                assertEquals("8", Quiz.text(game, R.id.textTimer));
            }
        }
        // 9 × 20 + 10 × 40 + 10 × 60 + 80, and 4 s a question from the 30th right answer
        assertEquals("1260", Quiz.text(game, R.id.scoreText));
        assertEquals("4", Quiz.text(game, R.id.textTimer));
        // The result code counts right answers, here 30.
        assertEquals(30, shadowOf(game).getResultCode());

        String question = game.text.getText().toString();
        int answer = Quiz.eval(Quiz.task(question));
        Button wrong = wrong(game);
        wrong.performClick();
        // A wrong tap writes the chosen number into the question in place of the "?".
        assertEquals(question.replace("?", wrong.getText()), game.text.getText().toString());
        right(game).performClick(); // too late: the question is answered
        // 900 ms after the mistake nothing has opened; 200 ms more opens the score screen.
        Quiz.idle(900);
        assertNull(shadowOf(game).getNextStartedActivity());
        Quiz.idle(200);

        Intent score = Quiz.scoreScreen(game, GameScoreActivity.class, 1260, "PREFERENCES_LONG_GAME");
        // The score intent carries the question, the right answer and the wrong value tapped.
        assertEquals(question, score.getStringExtra("answerString"));
        assertEquals(answer, score.getIntExtra("answer", 0));
        assertEquals(Integer.parseInt(wrong.getText().toString()), score.getIntExtra("inputAnswer", 0));
        assertEquals(1260, Quiz.best("PREFERENCES_LONG_GAME"));
        // The mistake does not lower the result code.
        assertEquals(30, shadowOf(game).getResultCode());

        GameScoreActivity screen = Robolectric.buildActivity(GameScoreActivity.class, score).setup().get();
        assertEquals("1260", Quiz.text(screen, R.id.game_scoreText));
        assertEquals(question, Quiz.text(screen, R.id.game_score_answerString));
        assertEquals("Your answer: " + wrong.getText(),
                Quiz.text(screen, R.id.game_score_your_answer));
        assertEquals("Right answer: " + answer,
                Quiz.text(screen, R.id.game_score_right_answer));
        // This game sends no game-over flag, so that line stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.gameOverText).getVisibility());
        screen.findViewById(R.id.activity_current_errors_btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timeoutEndsTheGameWithNoAnswerAndKeepsAHigherBest() {
        // A stored best of 500, above anything one answer can score, must survive.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_LONG_GAME", Context.MODE_PRIVATE)
                .edit().putInt("bestScore", 500).commit();
        LongGameActivity game = start(LongGameActivityFree.class);
        right(game).performClick();
        // One right answer (20 points), then 10.5 s with no tap runs the question timer down to 0.
        Quiz.idle(10_500);
        assertEquals("0", Quiz.text(game, R.id.textTimer));
        assertNull(shadowOf(game).getNextStartedActivity());
        Quiz.idle(1_000);

        Intent score = Quiz.scoreScreen(game, GameScoreActivity.class, 20, "PREFERENCES_LONG_GAME");
        // The new score of 20 is below 500, so the best stays 500.
        assertEquals(500, Quiz.best("PREFERENCES_LONG_GAME"));
        // With no tap the input answer is 0, and the score screen shows it as "?".
        assertEquals(0, score.getIntExtra("inputAnswer", -1));

        GameScoreActivity screen = Robolectric.buildActivity(GameScoreActivity.class, score).setup().get();
        assertEquals("Your answer: ?",
                Quiz.text(screen, R.id.game_score_your_answer));
        assertEquals("500", Quiz.text(screen, R.id.game_bestScoreText));
    }

    @Test
    public void hardGameAsksTwoStepTasksWithFourSecondsMoreAndKeepsItsOwnBest() {
        LongGameActivity game = start(HurdGameActivityFree.class);
        String task = Quiz.task(game.text.getText());
        // Removes everything but the four operation signs; two remain, so the task has two steps.
        assertEquals(task, 2, task.replaceAll("[^+\u2212\u00d7\u00f7]", "").length());
        right(game).performClick();
        Quiz.idle(0);
        // The hard game gives 14 s per question, four more than the long game's 10.
        assertEquals("14", Quiz.text(game, R.id.textTimer));
        assertEquals("20", Quiz.text(game, R.id.scoreText));

        wrong(game).performClick();
        Quiz.idle(1_100);
        Quiz.scoreScreen(game, GameScoreActivity.class, 20, "PREFERENCES_HURD_GAME");
        assertEquals(20, Quiz.best("PREFERENCES_HURD_GAME"));
        // The hard game's best goes to its own preferences, and the long game's best stays 0.
        assertEquals(0, Quiz.best("PREFERENCES_LONG_GAME"));
    }

    @Test
    public void fourPossibleTasksComeInTurnAndAMistakeLeftBehindOpensNothing() {
        // times only, up to 3: 2 × 2, 2 × 3, 3 × 2 and 3 × 3
        ActivityController<LongGameActivityFree> run = Robolectric.buildActivity(LongGameActivityFree.class,
                Quiz.level(LongGameActivityFree.class, 20, 3).putExtra("operationChecked0", false)
                        .putExtra("operationChecked1", false).putExtra("operationChecked3", false)).setup();
        LongGameActivity game = run.get();
        List<String> asked = new ArrayList<>();
        // Twelve questions make three rounds of the four possible tasks.
        for (int i = 0; i < 12; i++) {
            asked.add(game.text.getText().toString());
            right(game).performClick();
            Quiz.idle(0);
        }
        Quiz.fourInTurn(asked);
        wrong(game).performClick();
        // The game is destroyed before the mistake's delay runs out, so no score screen may open
        // afterwards.
        run.pause().stop().destroy();
        Quiz.idle(1_100);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void generatedTasksHoldTheirAnswerAndOtherWrongOptions() {
        for (int[] level : new int[][] {{10, 9}, {20, 5}, {100, 12}, {100, 20}}) {
            QuestGen gen = new QuestGen();
            gen.init(Quiz.level(QuestGen.class, level[0], level[1]));
            // A fixed seed per level makes any failing task repeat; for example, {20, 5} gives 20
            // × 31 + 5 = 625.
            gen.setRandom(new Random(level[0] * 31L + level[1]));
            for (int i = 0; i < 400; i++) {
                gen.genComplex();
                // Checks the question genComplex produced, before nextQuestion moves on.
                checkOptions(gen.getQuestionString(), gen.getAnswer(), gen);
                gen.nextQuestion();
                // After nextQuestion the right question is the short question followed by " = "
                // and the answer.
                assertEquals(gen.getRightQuestion(), gen.getShortQuestion() + " = " + gen.getAnswer());
                checkOptions(gen.getRightQuestion(), gen.getAnswer(), gen);
            }
        }
    }

    private static void checkOptions(String question, int answer, QuestGen gen) {
        // Holds for both question forms: the text evaluates to the answer, the answer is at least
        // 1, there are at least three wrong options, none of them equals the answer, and each is
        // at least 1. The question text is the failure message.
        assertEquals(question, Quiz.eval(Quiz.task(question)), answer);
        assertTrue(question, answer >= 1);
        assertTrue(question, gen.getOtherNumbers().size() >= 3);
        assertFalse(question, gen.getOtherNumbers().contains(answer));
        for (int other : gen.getOtherNumbers()) assertTrue(question + " " + other, other >= 1);
    }
}
