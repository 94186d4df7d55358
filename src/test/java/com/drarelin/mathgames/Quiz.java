/*
 * Static helpers shared by the quiz tests. quickFrames must run in setUp, before any activity is
 * built, so that the clock advances only when idle is called. eval is a recursive-descent parser
 * over tokens separated by spaces: sum handles + and −, product handles × and ÷, and factor
 * handles numbers and brackets, all moving one shared cursor. findText walks the view tree, and
 * shown, text, button, fill and color read what the games display. scoreScreen and best check the
 * Intent a finished game started against the best score it stored.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the quiz tests share: the value of a task as the games print it, finding views the games
 * build in code, and the clock.
 */
final class Quiz {

    private Quiz() {
    }

    /**
     * Animations end on their first frame and a frame takes 1 ms, as with animations turned off
     * on a device: Robolectric moves the clock by a frame's time for each frame drawn, so a
     * 10-second progress bar animation would otherwise run the games' countdowns out at once.
     */
    static void quickFrames() throws ReflectiveOperationException {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // setDurationScale is reached by reflection because it is not public API. Any
        // ReflectiveOperationException passes on to the test's setUp.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs everything that falls due up to
        // then. With 0 it runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every four tasks in a row differ. */
    static void fourInTurn(List<String> asked) {
        // Checks the window of four ending at i. A list shorter than four asserts nothing, and any
        // failure message shows the whole list.
        for (int i = 3; i < asked.size(); i++) assertEquals(asked.toString(), 4, new HashSet<>(asked.subList(i - 3, i + 1)).size());
    }

    static Intent level(Class<?> game, int addLevel, int mulLevel) {
        return new Intent(RuntimeEnvironment.getApplication(), game)
                .putExtra("addLevel", addLevel).putExtra("mulLevel", mulLevel);
    }

    /** The task before its " = ", e.g. "(2 + 3) × 4" of "(2 + 3) × 4 = ?". */
    static String task(CharSequence shown) {
        String s = shown.toString();
        // Text with no " = " gives indexOf −1, and substring then throws.
        return s.substring(0, s.indexOf(" = "));
    }

    /**
     * The value of a task as the games write it, signs + − × ÷ with single spaces and brackets,
     * × and ÷ before + and −; a division must come out whole.
     */
    static int eval(String task) {
        // Brackets are padded so they become tokens of their own. For example, "(2 + 3) × 4"
        // splits on runs of spaces into ( 2 + 3 ) × 4.
        String[] t = task.replace("(", "( ").replace(")", " )").trim().split(" +");
        // A one-element array lets the recursive methods share and advance a single cursor.
        int[] at = {0};
        int v = sum(t, at);
        // Every token must be used up. A leftover token, such as a stray ")", fails with the task
        // as the message.
        assertEquals(task, t.length, at[0]);
        return v;
    }

    private static int sum(String[] t, int[] at) {
        int v = product(t, at);
        // The loop folds from the left, so "7 − 2 + 1" gives 6.
        while (at[0] < t.length && (t[at[0]].equals("+") || t[at[0]].equals("\u2212"))) {
            boolean minus = t[at[0]++].equals("\u2212");
            int w = product(t, at);
            v = minus ? v - w : v + w;
        }
        return v;
    }

    private static int product(String[] t, int[] at) {
        int v = factor(t, at);
        while (at[0] < t.length && (t[at[0]].equals("\u00d7") || t[at[0]].equals("\u00f7"))) {
            boolean divide = t[at[0]++].equals("\u00f7");
            int w = factor(t, at);
            if (divide) {
                // "7 ÷ 2" fails this check, and a divisor of 0 throws ArithmeticException from the
                // %.
                assertEquals("whole division", 0, v % w);
                v /= w;
            } else {
                v *= w;
            }
        }
        return v;
    }

    private static int factor(String[] t, int[] at) {
        // A bracket restarts at sum, so it can hold any expression, and it must close with ")".
        if (t[at[0]].equals("(")) {
            at[0]++;
            int v = sum(t, at);
            assertEquals(")", t[at[0]++]);
            return v;
        }
        // Any other token must be an integer; a "?" left in the task throws NumberFormatException.
        return Integer.parseInt(t[at[0]++]);
    }

    /** The first text view under root whose text passes the check, e.g. the game's question. */
    static TextView findText(View root, Predicate<String> check) {
        // Checks the root first, then its children in order, depth first, and returns null when
        // nothing matches.
        if (root instanceof TextView && check.test(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), check);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The button (or any text view) under root that shows exactly this text. */
    static TextView shown(View root, String text) {
        TextView found = findText(root, text::equals);
        assertNotNull(text, found);
        return found;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int best(String prefName) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getInt("bestScore", 0);
    }

    /**
     * The score screen the finished game opened: its class, the score, and as best score the one
     * the game stored under prefName.
     */
    static Intent scoreScreen(Activity game, Class<?> screen, int score, String prefName) {
        // Robolectric removes the Intent it returns, so a second call sees the next started
        // activity or null.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertNotNull("no score screen", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(score, next.getIntExtra("score", -1));
        // The extra must equal the stored best, so the game has to save its best before starting
        // the screen.
        assertEquals(best(prefName), next.getIntExtra("bestScore", -1));
        assertTrue(game.isFinishing());
        return next;
    }

    /** The one of the game's answer buttons that shows this value. */
    static Button button(Button[] buttons, int value) {
        for (Button b : buttons) {
            // Null entries in the array are skipped.
            if (b != null && b.getText().toString().equals(String.valueOf(value))) return b;
        }
        throw new AssertionError("no button shows " + value);
    }

    /** The fill colour of a view's shape background, to tell the games' red, green and blue apart. */
    static int fill(View v) {
        // getCurrent picks the drawable for the view's current state, and the cast fails if that
        // drawable is not a GradientDrawable.
        return ((GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }
}
