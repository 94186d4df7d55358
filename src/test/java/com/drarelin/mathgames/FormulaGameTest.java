/*
 * Plays level 11 of the formula game, whose row reads "[ ] op [ ] = n" and which offers six number
 * buttons. pick searches the buttons for a pair that makes the row true or false. Tapping a button
 * fills the next operand, and tapping a filled operand empties it. Right pairs raise the score
 * until all four signs have been seen. A wrong pair then ends the game with the score screen, and
 * a second game is left to run out its 15-second timer.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.LevelGames.apply;
import static com.drarelin.mathgames.LevelGames.idle;
import static com.drarelin.mathgames.Boards.started;
import static com.drarelin.mathgames.Quiz.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarelin.mathgames.formula.FormulaGameActivity;
import com.drarelin.mathgames.free.formula.FormulaGameActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FormulaGameTest {

    /** The two buttons that make "[ ] op [ ] = n" true, or false when right is false. */
    static Button[] pick(FormulaGameActivity game, boolean right) {
        List<NumberView> operands = LevelGames.find(game, NumberView.class);
        ViewGroup formula = (ViewGroup) operands.get(0).getParent();
        // The row's children are the left operand, the sign, the right operand and the "= n" text.
        // The "=" is stripped, so "= 12" gives 12.
        String op = ((TextView) formula.getChildAt(1)).getText().toString().trim();
        int n = Integer.parseInt(((TextView) formula.getChildAt(3)).getText().toString().replace("=", "").trim());
        List<Button> buttons = LevelGames.find(game, Button.class);
        assertEquals(6, buttons.size());
        // Tries every ordered pair, including a button paired with itself, and returns the first
        // whose result matches, or fails to match, n.
        for (Button a : buttons) for (Button b : buttons) {
            int value = apply(Integer.parseInt(a.getText().toString()), op, Integer.parseInt(b.getText().toString()));
            if ((value == n) == right) return new Button[]{a, b};
        }
        throw new AssertionError();
    }

    @Test
    public void rightOperandsScoreAndAWrongPairOrTimeoutEndsTheGame() {
        LevelGames levels = new LevelGames(11, FormulaGameActivityFree.class);
        FormulaGameActivity game = levels.play(FormulaGameActivityFree.class);
        List<NumberView> operands = LevelGames.find(game, NumberView.class);
        assertEquals("15", text(game, R.id.textTimer));

        Button[] right = pick(game, true);
        right[0].performClick();
        assertEquals(right[0].getText().toString(), operands.get(0).getText().toString());
        // Tapping a filled operand takes the number back, and the operand shows 0 again.
        operands.get(0).performClick(); // taking the left operand back
        assertEquals(0, operands.get(0).getNumber());
        // right answers for each of the four signs, which the game checks against its strings
        Set<String> signs = new HashSet<>();
        int score = 0;
        // Answers right until all four signs have appeared; the limit of 99 stops the loop if one
        // never does.
        while (signs.size() < 4 && score < 99) {
            signs.add(((TextView) ((ViewGroup) operands.get(0).getParent()).getChildAt(1)).getText().toString());
            right = pick(game, true);
            right[0].performClick();
            right[1].performClick();
            idle(100);
            assertEquals(String.valueOf(++score), ((TextView) game.findViewById(R.id.scoreText)).getText().toString());
            assertEquals(score, shadowOf(game).getResultCode());
            assertEquals(0, operands.get(0).getNumber());
            // The timer still shows 15 after each right answer.
            assertEquals("15", text(game, R.id.textTimer));
        }
        assertEquals(4, signs.size());

        Button[] wrong = pick(game, false);
        wrong[0].performClick();
        wrong[1].performClick();
        int shown = operands.get(1).getNumber();
        right = pick(game, true);
        // After a wrong pair, taps are ignored: the right operand keeps its number and stays
        // coloured WRONG until the game ends.
        right[1].performClick(); // blocked until the game ends
        assertEquals(shown, operands.get(1).getNumber());
        assertEquals(NumberView.WRONG, operands.get(1).colorState);
        idle(1000);
        Intent over = started(game, GameScoreActivity.class);
        assertTrue(over.getBooleanExtra("signsPuzzle", false));
        assertEquals(score, over.getIntExtra("score", -1));
        assertEquals(score, over.getIntExtra("bestScore", -1));
        // inputAnswer begins with the wrong left operand followed by a space.
        assertTrue(over.getStringExtra("inputAnswer").startsWith(wrong[0].getText() + " "));
        assertTrue(game.isFinishing());
        assertEquals(score, game.getSharedPreferences("PREFERENCES_FORMULA_GAME", 0).getInt("bestScore", 0));
        // The level report is ten points per right answer.
        assertEquals(score * 10, levels.report(game, "FORMULA_GAME_SETTINGS"));

        over = levels.timeOut(FormulaGameActivityFree.class, R.id.textTimer, 15);
        assertEquals(score, over.getIntExtra("bestScore", -1));
        // No operand was chosen before time ran out, so inputAnswer begins with "? ". The best
        // score from the first game is kept.
        assertEquals("? ", over.getStringExtra("inputAnswer").substring(0, 2));
    }
}
