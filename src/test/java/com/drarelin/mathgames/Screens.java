/*
 * Static helpers that the game tests share: they build activities under Robolectric through their
 * whole start-up, take the intent an activity last started, move the main looper's paused clock
 * forward, walk a view tree for views of one type, and type numbers on the game keypad. A typical
 * path is levels, then play, which presses Start, takes the started intent with next and opens it
 * with open.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drarelin.mathgames.free.Levels2ActivityFree;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: start screens as the app starts them, advance the clock, find and press views.
 */
public class Screens {

    /** Builds the activity the intent names, after checking that it is the expected class. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails the test when the intent names another activity, so a wrong screen transition
        // shows up here rather than as a later cast or layout error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    public static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call returns the one after it, or
        // null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle(long ms) {
        // Runs every main-looper task that falls due within the next ms milliseconds of the paused
        // clock; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The progress screen as the menu opens it, with GAME set. */
    public static Levels2ActivityFree levels(int game) {
        return open(new Intent(RuntimeEnvironment.getApplication(), Levels2ActivityFree.class)
                .putExtra("GAME", game), Levels2ActivityFree.class);
    }

    /** Presses Start on the progress screen and builds the game it starts. */
    public static <T extends Activity> T play(Activity levels, Class<T> game) {
        levels.findViewById(R.id.levelsBtnStart).performClick();
        return open(next(levels), game);
    }

    /** All views of the given type under root, in layout order. */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, so a matching ViewGroup comes ahead of its
        // descendants (depth-first, pre-order).
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    public static <T> T view(Activity activity, Class<T> type) {
        // Returns the first match under the decor view; with no match, get(0) throws
        // IndexOutOfBoundsException.
        return views(activity.getWindow().getDecorView(), type).get(0);
    }

    /** Types a number on the keypad, then Enter. */
    public static void answer(NineKeyboard keyboard, int value) {
        // Each digit of the decimal form picks its key by index, e.g. 42 presses btns[4] and then
        // btns[2].
        for (char c : String.valueOf(value).toCharArray()) keyboard.btns[c - '0'].performClick();
        keyboard.btnReturn.performClick();
    }
}
