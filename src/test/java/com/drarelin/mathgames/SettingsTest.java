/*
 * Drives the settings screen that the menu opens for a result, and checks what it writes to shared
 * preferences and what it changes elsewhere: the sound, music and reminder switches, the reminder
 * time picked in a dialog, the dark theme spinner, and the privacy and remove-ads buttons. Each
 * test opens the menu through MenuRun, follows it into settings and reads values back with
 * MenuRun.prefs. The reminder checks compare the ids of the scheduled work before and after each
 * change, because a new id shows that the reminder was scheduled again.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.MenuRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.WorkInfo;

import com.drarelin.mathgames.free.GameSettingsActivityFree;
import com.drarelin.mathgames.free.PremiumDialogActivity;
import com.miriza.babymathlearn.GDTADManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        // the night mode is static: leave none behind for the next test
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private GameSettingsActivityFree openSettings(GDTADManagerActivity menu) {
        menu.findViewById(R.id.btn_setting).performClick();
        // The menu must start settings with request code 123; peeking leaves the request queued,
        // so follow can still open it.
        assertEquals(123, shadowOf(menu).peekNextStartedActivityForResult().requestCode);
        return MenuRun.follow(menu, GameSettingsActivityFree.class);
    }

    @Test
    public void switchesAndTimeAreStoredAndEachReschedulesTheReminder() throws Exception {
        GDTADManagerActivity menu = MenuRun.menu().get();
        WorkInfo first = MenuRun.reminder();
        GameSettingsActivityFree settings = openSettings(menu);
        TextView time = settings.findViewById(R.id.notificationTime);
        // With nothing stored, the reminder time reads 18:00.
        assertEquals("18:00", time.getText().toString());

        settings.findViewById(R.id.switchSound).performClick();
        settings.findViewById(R.id.switchMusic).performClick();
        // These are read with a default of true, so they pass only if false was actually written.
        assertFalse(prefs("soundPreferences").getBoolean("sound", true));
        assertFalse(prefs("soundPreferences").getBoolean("music", true));

        settings.findViewById(R.id.switchNotification).performClick();
        assertFalse(prefs("notificationPref").getBoolean("notification", true));
        WorkInfo afterSwitch = MenuRun.reminder();
        // Turning the reminder off still replaces the scheduled work, so its id changes.
        assertNotEquals(first.getId(), afterSwitch.getId());

        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker to 7:05. The positive button then passes the time to the screen's
        // listener, and idle runs whatever the listener posts.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hour is shown without a leading zero and the minute with two digits.
        assertEquals("7:05", time.getText().toString());
        assertEquals(7, prefs("notificationPref").getInt("hour", 0));
        assertEquals(5, prefs("notificationPref").getInt("minute", 0));
        // Changing the time schedules the reminder once more.
        assertNotEquals(afterSwitch.getId(), MenuRun.reminder().getId());

        // Back returns to the menu, which refreshes its sound from the stored switches
        settings.findViewById(R.id.settingsBtnExit).performClick();
        assertTrue(settings.isFinishing());
        // Delivers the result the menu gets back from settings; it is RESULT_CANCELED because exit
        // only finishes the screen.
        shadowOf(menu).receiveResult(new Intent(menu, GameSettingsActivityFree.class), Activity.RESULT_CANCELED, null);

        // a second visit shows what was stored
        settings = openSettings(menu);
        assertEquals("7:05", ((TextView) settings.findViewById(R.id.notificationTime)).getText().toString());
        // The switches come back unchecked, so the screen restores their state from what it
        // stored.
        assertFalse(((android.widget.Checkable) settings.findViewById(R.id.switchNotification)).isChecked());
        assertFalse(((android.widget.Checkable) settings.findViewById(R.id.switchSound)).isChecked());
    }

    @Test
    public void darkThemeIsStoredAndAppliedByTheMenu() throws ReflectiveOperationException {
        // a night mode change recreates every open AppCompat activity: forget those that earlier
        // test classes left open in this sandbox
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The static set of delegates is private, so reflection is needed to reach it; it must be
        // cleared before the spinner change below.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        GameSettingsActivityFree settings = openSettings(MenuRun.menu().get());
        Spinner spinner = settings.findViewById(R.id.spinnerDark);
        // With nothing stored, the spinner shows its first entry.
        assertEquals("Follow system", spinner.getSelectedItem());

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Entry 1 is stored as the number 1 and sets the default night mode to yes at once.
        assertEquals(1, prefs("darkThemePref").getInt("darkTheme", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // on the next start of the program the menu applies the stored choice
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // A fresh menu reads the stored number and applies it again after the mode was reset by
        // hand.
        MenuRun.menu();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void privacyOpensThePolicyOnlineAndRemoveAdsOpensThePremiumDialog() {
        GameSettingsActivityFree settings = openSettings(MenuRun.menu().get());

        // When offline, the privacy button shows only a toast and starts nothing.
        MenuRun.online(false);
        settings.findViewById(R.id.imageButton2).performClick();
        assertEquals(settings.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        MenuRun.online(true);
        settings.findViewById(R.id.imageButton2).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // When online, it opens the policy page as a view intent on an https address.
        assertEquals("https", page.getData().getScheme());

        settings.findViewById(R.id.btn_remove_ads).performClick();
        Intent premium = shadowOf(settings).getNextStartedActivity();
        assertEquals(PremiumDialogActivity.class.getName(), premium.getComponent().getClassName());
        // The premium dialog is started with mode 1 in its extras.
        assertEquals(1, premium.getIntExtra("mode", 0));
    }
}
