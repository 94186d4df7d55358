/*
 * Helpers that follow the app between screens. They take the intent an activity last started,
 * check which class it targets, and build a fully set-up activity from it.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Following the app from screen to screen, as the game tests do.
 */
public final class Boards {

    private Boards() {
    }

    /** The screen that `from` started last, which must be a `type`. */
    public static Intent started(Activity from, Class<?> type) {
        // The next started intent is taken off Robolectric's queue, so a second call sees the
        // intent started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen that `from` started last, as the system would. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // setup drives the new activity through create, start and resume, just as launching it
        // would.
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }
}
