/*
 * Opens the level screen for one GAME index the way the menu does, taps its start button and keeps
 * both the screen and the intent it sent. Later calls reuse these: play builds the game from that
 * intent and checks that the board lies inside the content view, timeOut lets one game run out,
 * and report hands a game's result code back to the level screen. The constructor must run first,
 * and it pauses the choreographer so frames advance only when idle moves the clock. The static
 * helpers step the clock in 10 ms frames, send synthetic touches through the activity, and collect
 * visible views of one type.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarelin.mathgames.free.LevelsActivityFree;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the level screen's games as the menu does and plays them through their views. */
class LevelGames {

    /**
     * The level screen that report delivers results to and whose preferences it reads.
     */
    final LevelsActivityFree levels;
    /**
     * Reused by every play and timeOut, so every game starts with the same extras.
     */
    final Intent started;

    /** The level screen for GAME, and the intent its start button sends. */
    LevelGames(int game, Class<?> expected) {
        // frames only as the test moves the clock: a running animation doesn't advance it
        ShadowChoreographer.setPaused(true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LevelsActivityFree.class);
        i.putExtra("GAME", game);
        levels = Robolectric.buildActivity(LevelsActivityFree.class, i).setup().get();
        levels.findViewById(R.id.levelsBtnStart).performClick();
        // The intent the level screen started, looked up with Boards.started against the class the
        // caller expects.
        started = Boards.started(levels, expected);
    }

    <T extends Activity> T play(Class<T> c) {
        // Setup runs the game's lifecycle through resume before the first frames.
        T game = Robolectric.buildActivity(c, started).setup().get();
        idle(100); // its first frames
        // the board the game builds lies whole on the screen, under no bar
        View content = game.findViewById(android.R.id.content);
        // Takes the content view's first child as the board, so that child must be a ViewGroup.
        ViewGroup board = (ViewGroup) ((ViewGroup) content).getChildAt(0);
        // Each child's window position must stay inside the content: not above its top, not left
        // of 0, bottom at most content top plus height, and right edge at most the content width.
        // For example, with the content at y 50 and height 700, a child at y 600 with height 200
        // ends at 800, which is past 750, and fails.
        int[] top = new int[2], at = new int[2];
        content.getLocationInWindow(top);
        for (int i = 0; i < board.getChildCount(); i++) {
            View v = board.getChildAt(i);
            v.getLocationInWindow(at);
            assertTrue(at[1] >= top[1] && at[0] >= 0 && at[1] + v.getHeight() <= top[1] + content.getHeight()
                    && at[0] + v.getWidth() <= content.getWidth());
        }
        return game;
    }

    /**
     * A new round of a timed game left unanswered: its timer runs down to 0, a second later the
     * game ends with score 0; the score screen's intent.
     */
    Intent timeOut(Class<? extends Activity> c, int timerId, int seconds) {
        Activity late = play(c);
        // The multiplication is done in long, and the timer must read 0 only after the full count.
        idle(seconds * 1000L);
        assertEquals("0", Quiz.text(late, timerId));
        // At 0 the game is still open, and it ends only one second later.
        assertFalse(late.isFinishing());
        idle(1000);
        assertTrue(late.isFinishing());
        Intent over = Boards.started(late, GameScoreActivity.class);
        // A default of -1 makes a missing score extra fail instead of passing as 0.
        assertEquals(0, over.getIntExtra("score", -1));
        return over;
    }

    /** Hands the game's result code back to the level screen; its stored progress. */
    int report(Activity game, String settings) {
        // Delivers the game's result code as if the game had returned it for the started intent.
        shadowOf(levels).receiveResult(started, shadowOf(game).getResultCode(), null);
        // Gives -1 when no progress has been stored.
        return levels.getSharedPreferences(settings, 0).getInt("progress", -1);
    }

    /** a sign b with the games' signs; -1 for a division that is not exact. */
    static int apply(int a, String sign, int b) {
        // The minus and times cases use the signs U+2212 and U+00D7 as the games show them; any
        // other sign is treated as division. So apply(8, "÷", 2) is 4, apply(7, "÷", 2) is -1, and
        // b of 0 there throws ArithmeticException.
        switch (sign) {
            case "+": return a + b;
            case "\u2212": return a - b;
            case "\u00d7": return a * b;
            default: return a % b == 0 ? a / b : -1;
        }
    }

    /** Lets ms pass frame by frame, as a screen that draws its frames. */
    static void idle(long ms) {
        // Moves the clock in 10 ms steps with a shorter last step, so 25 ms runs as 10, 10 and 5.
        // The final idle then runs whatever is due, which is all that happens for 0 ms.
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates, the same space in which touch sends events.
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    static void touch(Activity a, int action, float x, float y) {
        // Down time and event time are both the current uptime, with meta state 0.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        // Dispatched through the activity, so the event reaches the views through the window as a
        // real touch would.
        a.dispatchTouchEvent(e);
        // The event goes back to the pool and must not be used after this.
        e.recycle();
    }

    /** Presses at the view's centre, moves to toX, toY and lets go there. */
    static void drag(Activity a, View from, float toX, float toY) {
        float[] c = centre(from);
        touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // Moves to the target in a single step rather than along a path.
        touch(a, MotionEvent.ACTION_MOVE, toX, toY);
        touch(a, MotionEvent.ACTION_UP, toX, toY);
        // Leaves two frames for the drop to take effect.
        idle(20);
    }

    static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        // Adds the view itself first, then walks the children depth first, so the list follows
        // layout order. An invisible group is skipped, but its children are still visited and
        // added if they are themselves VISIBLE.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    static <T extends View> List<T> find(Activity a, Class<T> type) {
        // Starts the search at the activity's content view.
        return find(a.findViewById(android.R.id.content), type, new ArrayList<>());
    }
}
