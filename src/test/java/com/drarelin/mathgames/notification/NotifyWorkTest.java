/*
 * Tests of the daily reminder, driven through the WorkManager test driver. Each test stores an
 * hour and minute in the "notificationPref" preferences and lets the waiting reminder's delay
 * pass. It then checks what was posted: title, text, icon, a registered channel, and a tap intent
 * that opens SplashActivity. It also checks that a new reminder was scheduled about one day ahead.
 * The last test checks the first delay the work builder computes for a time later today and for
 * one earlier today.
 */
package com.drarelin.mathgames.notification;

import static com.drarelin.mathgames.MenuRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarelin.mathgames.MenuRun;
import com.drarelin.mathgames.R;
import com.miriza.babymathlearn.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotifyWorkTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /** Lets the time of the waiting reminder come; returns the reminder it schedules next. */
    private WorkInfo runReminder() throws Exception {
        // The reminder is read both before and after the run; a different id afterwards shows that
        // the run scheduled a new piece of work.
        WorkInfo waiting = MenuRun.reminder();
        // Marking the initial delay as met runs the work at once instead of waiting for the real
        // time.
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(waiting.getId());
        WorkInfo next = MenuRun.reminder();
        assertNotEquals(waiting.getId(), next.getId());
        // the time of day comes again tomorrow
        assertTrue(next.getInitialDelayMillis() > TimeUnit.HOURS.toMillis(23));
        // The upper bound of 24 hours, together with the check above, places the next run at the
        // same time of day tomorrow.
        assertTrue(next.getInitialDelayMillis() <= TimeUnit.HOURS.toMillis(24));
        return next;
    }

    @Test
    public void reminderPostsTheNotificationThatOpensTheProgramAndComesBackNextDay() throws Exception {
        MenuRun.menu();
        Calendar now = Calendar.getInstance();
        // set the time to the current minute, so the next one is a day ahead
        prefs("notificationPref").edit().putInt("hour", now.get(Calendar.HOUR_OF_DAY))
                .putInt("minute", now.get(Calendar.MINUTE)).commit();
        runReminder();

        // Exactly one notification is expected from this single run.
        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_text), n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.timer, n.getSmallIcon().getResId());
        // The notification's channel must already be registered with the manager.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The content intent has to be an activity PendingIntent, so a tap opens a screen rather
        // than sending a broadcast.
        assertTrue(shadowOf(n.contentIntent).isActivity());
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void reminderSwitchedOffPostsNothingButStaysScheduled() throws Exception {
        MenuRun.menu();
        Calendar now = Calendar.getInstance();
        // Setting "notification" to false only stops posting; runReminder still asserts that the
        // next reminder is about a day ahead.
        prefs("notificationPref").edit().putBoolean("notification", false)
                .putInt("hour", now.get(Calendar.HOUR_OF_DAY)).putInt("minute", now.get(Calendar.MINUTE)).commit();
        runReminder();
        assertEquals(0, notifications.size());
    }

    @Test
    public void reminderWaitsForTheNextTimeOfDay() throws Exception {
        MenuRun.menu();
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        // an hour ahead: later today (or just after midnight)
        prefs("notificationPref").edit().putInt("hour", (hour + 1) % 24).putInt("minute", minute).commit();
        // Building the work again computes the delay for the stored time.
        new NotificationWorkBuilder(app).build();
        long delay = MenuRun.reminder().getInitialDelayMillis();
        // The window of 58 to 60 minutes allows for the seconds already gone in the current
        // minute; at 10:30:45 with a target of 11:30, for example, the delay is 59 min 15 s.
        assertTrue(delay > TimeUnit.MINUTES.toMillis(58) && delay <= TimeUnit.HOURS.toMillis(1));

        // an hour ago: tomorrow
        prefs("notificationPref").edit().putInt("hour", (hour + 23) % 24).commit();
        new NotificationWorkBuilder(app).build();
        delay = MenuRun.reminder().getInitialDelayMillis();
        // The same window, one hour short of a day: from 22 h 58 min up to 23 h.
        assertTrue(delay > TimeUnit.MINUTES.toMillis(22 * 60 + 58) && delay <= TimeUnit.HOURS.toMillis(23));
    }
}
