/*
 * Provides helpers for tests that start at the launcher's main menu. menu() starts the test
 * WorkManager and records the active network, so that online can later turn connectivity off and
 * back on through the ConnectivityManager shadow. follow and open move from one screen to the next
 * by building the activity each screen queued. reminder checks the unique reminder work, and prefs
 * opens a named preferences file.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarelin.mathgames.notification.NotificationWorkBuilder;
import com.miriza.babymathlearn.GDTADManagerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The program as a user runs it: the launcher's main menu and the screens it starts. */
public final class MenuRun {
    /**
     * Set only by menu(), so online(true) gives a network back only after menu() has run.
     */
    private static NetworkInfo network;

    /** The main menu, with WorkManager set up as its start-up provider would on a device. */
    public static ActivityController<GDTADManagerActivity> menu() {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // setup() takes the menu through create, start and resume; the controller is returned so
        // tests can pause and resume it.
        return Robolectric.buildActivity(GDTADManagerActivity.class).setup();
    }

    /** Starts the activity that {@code from} asked for last, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps {@code button} of {@code from} and starts the activity it asks for. */
    public static <T extends Activity> T open(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        return follow(from, type);
    }

    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees being offline; online(true) restores the
        // recorded network.
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /** The reminder work waiting under its unique name (none or one: each build replaces it). */
    public static WorkInfo reminder() throws Exception {
        // The test WorkManager runs synchronously, so get() returns without waiting on a worker.
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(NotificationWorkBuilder.WORK_NAME).get();
        WorkInfo waiting = null;
        for (WorkInfo info : infos) {
            // Only enqueued work counts. A second enqueued entry fails the assertion, and none
            // gives null.
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                assertEquals(null, waiting);
                waiting = info;
            }
        }
        return waiting;
    }

    public static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
