/*
 * Plays the signs puzzle, where each task is an equation with its signs missing and the player
 * taps sign buttons to fill them in. The test reads the numbers out of the shown question, finds
 * signs that make it true by trying each one through LevelGames.apply, and taps the matching
 * buttons. After each right task, the score and the activity's result code both rise by one. After
 * fifteen one-sign tasks the game switches to two-sign tasks with a longer timer. A wrong sign or
 * a timeout ends the game and starts the score screen, and the best score is kept in shared
 * preferences.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.LevelGames.apply;
import static com.drarelin.mathgames.LevelGames.idle;
import static com.drarelin.mathgames.Boards.started;
import static com.drarelin.mathgames.Quiz.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarelin.mathgames.free.signs.SignsPuzzleActivityFree;
import com.drarelin.mathgames.signs.ExerciseGen;
import com.drarelin.mathgames.signs.SignsPuzzleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SignsPuzzleGameTest {

    /**
     * These are the four signs as the buttons show them: plus, the Unicode minus sign, times and
     * division. The last three are non-ASCII characters rather than '-', 'x' or '/'.
     */
    static final String[] SIGNS = {"+", "\u2212", "\u00d7", "\u00f7"};

    static List<Integer> numbers(CharSequence question) {
        List<Integer> n = new ArrayList<>();
        // Collects every run of digits in order, e.g. a question with the numbers 12, 3, 5 and 9
        // yields [12, 3, 5, 9]; signs and brackets are skipped.
        Matcher m = Pattern.compile("\\d+").matcher(question);
        while (m.find()) n.add(Integer.parseInt(m.group()));
        return n;
    }

    /** The signs that make "a ? b = c" or "(a ? b) ? c = d" true. */
    static String[] answer(CharSequence question) {
        List<Integer> n = numbers(question);
        for (String s1 : SIGNS) {
            int mid = apply(n.get(0), s1, n.get(1));
            // Three numbers mean a one-sign task, "a ? b = c".
            if (n.size() == 3 && mid == n.get(2)) return new String[]{s1};
            // Four numbers mean a two-sign task. A second sign is tried only on a positive
            // intermediate result, e.g. 12 divided by 3 gives 4, and then 4 plus 5 matching 9
            // returns division followed by plus.
            if (n.size() == 4 && mid > 0) {
                for (String s2 : SIGNS) if (apply(mid, s2, n.get(2)) == n.get(3)) return new String[]{s1, s2};
            }
        }
        // Reached when no combination of signs fits, which fails the test with the question as the
        // message.
        throw new AssertionError(question.toString());
    }

    static void tap(SignsPuzzleActivity game, String sign) {
        // Clicks every button whose text equals the sign, so the sign buttons must be
        // distinguishable by their text alone.
        for (Button b : LevelGames.find(game, Button.class)) if (sign.contentEquals(b.getText())) b.performClick();
        idle(100); // a frame, and the next task
    }

    @Test
    public void rightSignsScoreThenTwoSignTasksAndAWrongOneOrTimeoutEndsTheGame() {
        LevelGames levels = new LevelGames(7, SignsPuzzleActivityFree.class);
        SignsPuzzleActivity game = levels.play(SignsPuzzleActivityFree.class);
        TextView score = game.findViewById(R.id.signsPuzzleScoreText);
        // The timer starts at 10 and counts down by one for each second of the looper clock.
        assertEquals("10", text(game, R.id.timerText));
        idle(1000);
        assertEquals("9", text(game, R.id.timerText));

        for (int k = 1; k <= 15; k++) {
            // Fifteen right one-sign answers in a row; the result code follows the score, so the
            // levels screen can read it.
            tap(game, answer(game.getText().getText())[0]);
            assertEquals(String.valueOf(k), score.getText().toString());
            assertEquals(k, shadowOf(game).getResultCode());
        }
        // two signs now, with 20 s and a backspace for the first sign
        CharSequence question = game.getText().getText();
        assertTrue(question.toString().startsWith("("));
        // Two-sign tasks come with a 20-second timer.
        assertEquals("20", text(game, R.id.timerText));
        String[] right = answer(question);
        tap(game, right[0]);
        // The first tapped sign is written into the question after the first number.
        assertTrue(game.getText().getText().toString().startsWith("(" + numbers(question).get(0) + " " + right[0]));
        // The backspace is the screen's first image button; it removes the first sign and restores
        // the question as it was.
        ImageButton backspace = LevelGames.find(game, ImageButton.class).get(0);
        backspace.performClick();
        assertEquals(question.toString(), game.getText().getText().toString());
        tap(game, right[0]);
        tap(game, right[1]);
        assertEquals("16", score.getText().toString());
        assertEquals(16, shadowOf(game).getResultCode());

        question = game.getText().getText();
        right = answer(question);
        List<Integer> n = numbers(question);
        // Finds a wrong second sign: it starts from plus and, each time the current choice would
        // also make the equation true, moves on to minus and then times. E.g. with a middle result
        // of 4, c = 2 and d = 6, plus fits, so minus is taken, and since 4 minus 2 is not 6, minus
        // is kept.
        String wrong = "+";
        for (String sign : new String[]{"\u2212", "\u00d7"}) {
            if (apply(apply(n.get(0), right[0], n.get(1)), wrong, n.get(2)) == n.get(3)) wrong = sign;
        }
        tap(game, right[0]);
        tap(game, wrong);
        // A wrong sign does not end the game at once; the score screen starts only after a second
        // passes.
        assertFalse(game.isFinishing());
        idle(1000);
        Intent over = started(game, GameScoreActivity.class);
        assertTrue(over.getBooleanExtra("signsPuzzle", false));
        assertEquals(16, over.getIntExtra("score", -1));
        assertEquals(16, over.getIntExtra("bestScore", -1));
        // The score screen receives the signs as they were entered, separated by a space.
        assertEquals(right[0] + " " + wrong, over.getStringExtra("inputAnswer"));
        assertTrue(game.isFinishing());
        assertEquals(16, game.getSharedPreferences("PREFERENCES_SIGNS_PUZZLE", 0).getInt("bestScore", 0));
        // After a best of 16, the report LevelGames reads under this game's settings key is
        // expected to be 160.
        assertEquals(160, levels.report(game, "SIGNS_PUZZLE_GAME_SETTINGS"));

        // A second game, left to run out its 10-second timer, still passes the stored best of 16
        // to the score screen.
        over = levels.timeOut(SignsPuzzleActivityFree.class, R.id.timerText, 10);
        assertEquals(16, over.getIntExtra("bestScore", -1));
    }

    @Test
    public void aBestRaisedAfterReturningToTheGameIsKeptOnBack() {
        LevelGames levels = new LevelGames(7, SignsPuzzleActivityFree.class);
        // The controller is kept so the test can drive the lifecycle by hand.
        ActivityController<SignsPuzzleActivityFree> run = Robolectric.buildActivity(SignsPuzzleActivityFree.class, levels.started).setup();
        SignsPuzzleActivity game = run.get();
        idle(100);
        tap(game, answer(game.getText().getText())[0]);
        run.pause().stop().restart().start().resume(); // away to another app and back
        idle(100);
        tap(game, answer(game.getText().getText())[0]);
        run.pause().stop().destroy();
        // Two right answers in one game, one before and one after the stop and restart, leave a
        // best of 2 stored once the game is destroyed.
        assertEquals(2, game.getSharedPreferences("PREFERENCES_SIGNS_PUZZLE", 0).getInt("bestScore", 0));
    }

    @Test
    public void twoSignTasksNameTheSignsOfTheButtons() {
        ExerciseGen gen = new ExerciseGen(20, 5);
        int divideMinus = 0;
        for (int i = 0; i < 2000; i++) {
            gen.genComplex();
            String shown = "(" + gen.getN1() + " " + gen.getS1() + " " + gen.getN2() + ") " + gen.getS2() + " "
                    + gen.getN3() + " = " + gen.getN4();
            // The question text must match the generated numbers and signs in exactly this layout,
            // and the fourth number must equal the value of the whole expression.
            assertEquals(gen.getStr(), shown);
            assertEquals(gen.getN4(), apply(apply(gen.getN1(), gen.getS1(), gen.getN2()), gen.getS2(), gen.getN3()));
            // The second sign is compared with the app's minus string; the assertion below
            // requires division followed by that minus in at least one of the 2000 tasks.
            if (gen.getS1().equals("\u00f7") && gen.getS2().equals(RuntimeEnvironment.getApplication().getString(R.string.minus))) divideMinus++;
        }
        assertTrue(divideMinus > 0);
    }
}
