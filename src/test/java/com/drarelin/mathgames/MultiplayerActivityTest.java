/*
 * Tests the two-player screen by reading the activity's own arrays btns, question, count and cup,
 * each indexed by player 0 or 1. The helpers pick a player's right button by evaluating the shown
 * task with Quiz.eval, and a wrong one as whichever of the first two buttons is not right. The
 * first test plays wrong, right and wrong taps for player 0, then ten right taps for player 1. It
 * checks the win, the taps that follow it and the restart. The second test drives QuestGen on its
 * own to check how tasks take turns.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.drarelin.mathgames.free.MultiplayerActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Two players on one screen, as the menu starts MultiplayerActivityFree. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Quiz.quickFrames();
    }

    private static Button right(MultiplayerActivity game, int player) {
        // Quiz.task cuts the question at " = " and Quiz.eval computes it. The right button is the
        // one that shows that number, and Quiz.button fails the test when no button does.
        return Quiz.button(game.btns[player], Quiz.eval(Quiz.task(game.question[player].getText())));
    }

    private static Button wrong(MultiplayerActivity game, int player) {
        Button right = right(game, player);
        // If button 0 is the right one, button 1 is returned; otherwise button 0 is.
        return game.btns[player][0] == right ? game.btns[player][1] : game.btns[player][0];
    }

    private static String count(MultiplayerActivity game, int player) {
        return game.count[player].getText().toString();
    }

    @Test
    public void bothPlayersGetTheSameTasksAndTheFirstToTenWins() {
        MultiplayerActivity game = Robolectric.buildActivity(MultiplayerActivityFree.class).setup().get();
        String first = game.question[1].getText().toString();
        assertEquals(first, game.question[0].getText().toString());

        Button wrong = wrong(game, 0);
        wrong.performClick();
        // At 0 a wrong tap leaves the count at 0, and it also turns the question and the tapped
        // button red.
        assertEquals("0", count(game, 0));
        assertEquals(Quiz.color(R.color.red), game.question[0].getCurrentTextColor());
        assertEquals(Quiz.color(R.color.red), Quiz.fill(wrong));
        right(game, 0).performClick();
        assertEquals("1", count(game, 0));
        wrong(game, 0).performClick();
        // From 1, a wrong tap takes the count back to 0.
        assertEquals("0", count(game, 0));

        for (int i = 0; i < 10; i++) right(game, 1).performClick();
        assertEquals("10", count(game, 1));
        assertEquals(View.VISIBLE, game.cup[1].getVisibility());
        assertEquals(View.INVISIBLE, game.cup[0].getVisibility());
        assertEquals(View.VISIBLE, game.btnRestart.getVisibility());
        for (Button[] player : game.btns) for (Button b : player) assertEquals(View.INVISIBLE, b.getVisibility());
        // Waits 600 ms so the bar's width animation can finish before its width is read.
        Quiz.idle(600);
        // the winner's bar has grown across the whole width
        assertEquals(game.screenWidth, game.count[1].getLayoutParams().width);
        // taps after the win change nothing
        game.btns[0][0].performClick();
        assertEquals("0", count(game, 0));

        game.btnRestart.performClick();
        for (int player = 0; player < 2; player++) {
            assertEquals("0", count(game, player));
            assertEquals(0, game.count[player].getLayoutParams().width);
            assertEquals(View.INVISIBLE, game.cup[player].getVisibility());
            for (Button b : game.btns[player]) assertEquals(View.VISIBLE, b.getVisibility());
        }
        assertEquals(View.INVISIBLE, game.btnRestart.getVisibility());
        // After a restart both players again share one question.
        assertEquals(game.question[0].getText().toString(), game.question[1].getText().toString());
    }

    @Test
    public void fourPossibleTasksComeInTurn() {
        // divide only, up to 3: the quotients and divisors 2 and 3
        QuestGen gen = new QuestGen();
        // With flags 0 to 2 off, only division is left. Eight tasks give five windows of four for
        // Quiz.fourInTurn to check.
        gen.init(new Intent().putExtra("mulLevel", 3).putExtra("operationChecked0", false)
                .putExtra("operationChecked1", false).putExtra("operationChecked2", false));
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            gen.nextQuestion();
            asked.add(gen.getQuestionString());
        }
        Quiz.fourInTurn(asked);
    }
}
