/*
 * Captures screenshots through Robolectric's native graphics, which draws real pixels. save
 * renders a laid-out view into an ARGB_8888 bitmap and writes it as a PNG under target/. The test
 * opens the splash, captures its consent dialog and taps Agree. It then builds the menu from the
 * intent the splash started, as a launch would.
 */
package com.miriza.babymathlearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program in its host as on a fresh install: the launcher's screen with the consent
 * dialog goes to target/start-consent.png, the main menu after Agree to target/start-menu.png, on a
 * phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

    static void save(View view, String name) throws IOException {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw, and the target directory must exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        // Robolectric starts no content providers, so WorkManager's start-up one doesn't run
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets posted layout and drawing work run before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        save(dialog, "start-consent.png");

        StartTest.findText(dialog, "同意").performClick();
        Activity menu = Robolectric.buildActivity(GDTADManagerActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(menu.getWindow().getDecorView(), "start-menu.png");
    }
}
