/*
 * Tests the splash screen's first-run flow under Robolectric. A fresh install shows a consent
 * dialog; Agree stores a time under FirstRunTime/First, starts the menu and finishes the splash.
 * Cancel stores and starts nothing, and a stored time skips the dialog. The last test adds an
 * asset holding user data with a bad number and checks that its error is toasted and the menu
 * still opens. findText, shared with the other tests, finds buttons by their text.
 */
package com.miriza.babymathlearn;

import static com.drarelin.mathgames.MenuRun.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.databinding.ActivityMainBinding;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Robolectric starts no content providers, so WorkManager's start-up one doesn't run
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches depth-first from v itself and returns the first TextView whose text has exactly
     * these characters, so a styled or spanned label still matches; it returns null if none is
     * found.
     */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void freshInstallAsksConsentThenOpensMenu() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        findText(dialog.getWindow().getDecorView(), "同意").performClick();

        assertTrue(splash.get().getSharedPreferences("FirstRunTime", 0).getLong("First", 0) > 0);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GDTADManagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        GDTADManagerActivity menu = Robolectric.buildActivity(GDTADManagerActivity.class, next).setup().get();
        // the menu holds every view of its binding, with its type
        ActivityMainBinding binding = ActivityMainBinding.bind(menu.findViewById(R.id.activity_main));
        assertEquals(View.VISIBLE, binding.btnPlay.getVisibility());
    }

    @Test
    public void laterLaunchSkipsDialog() {
        // This splash is only built, never created, to reach the preferences. commit writes
        // synchronously, so the value is in place before the next splash reads it.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).get();
        first.getSharedPreferences("FirstRunTime", 0).edit().putLong("First", 1L).commit();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Robolectric resets the latest dialog between tests, so null here means this launch
        // showed none.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GDTADManagerActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelStoresNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();

        assertEquals(0, splash.get().getSharedPreferences("FirstRunTime", 0).getLong("First", 0));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void bundledUserDataWithABadNumberIsReportedAndTheMenuStillOpens() throws Exception {
        // The zip is laid out like an APK: an entry under assets/ becomes an asset once the file
        // is added as an asset path.
        File apk = File.createTempFile("userdata", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/myUserData.xml"));
            zip.write("<map><int name=\"level\" value=\"12a\"/></map>".getBytes());
        }
        // the install bundles user data whose number doesn't parse
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        // addAssetPath is not public API, so it is called by reflection. The call comes before
        // setup so that the splash already sees the file in onCreate.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(splash.get().getAssets(), apk.getPath());
        splash.setup();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();

        // the import runs on its own thread; its error shows, then the menu opens
        Activity loading = follow(splash.get(), DataLoadingActivity.class);
        Intent next = null;
        // Polls for up to 500 rounds of 10 ms, idling the main looper each time so that the import
        // thread's posted results run. If the loading screen never starts an activity, next stays
        // null and the last check fails.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(loading).getNextStartedActivity();
        }
        // This is the message Java's Integer.parseInt gives for the text 12a.
        assertEquals("For input string: \"12a\"", ShadowToast.getTextOfLatestToast());
        assertEquals(GDTADManagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
