/*
 * Checks the host app's policy pages and menu overlay under Robolectric. assertOpensPage taps a
 * link, follows it to the web page screen, and checks both the loaded asset URL and that the
 * shipped file carries the expected heading. The first test runs it for the consent dialog's two
 * links and the menu's privacy image. The second test sends feedback and checks that back asks for
 * confirmation and that only the positive button finishes the menu. It then lets the overlay time
 * out before destroying the menu.
 */
package com.miriza.babymathlearn;

import static com.drarelin.mathgames.MenuRun.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drarelin.mathgames.MenuRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /** Follows {@code link} to the page it opens and checks that the page loads the shipped asset. */
    private static void assertOpensPage(Activity from, View link, String asset, String heading) throws Exception {
        link.performClick();
        CommentWebviewActivity page = follow(from, CommentWebviewActivity.class);
        // The WebView is taken as the first child of the content view's first child, so a layout
        // change that moves it breaks this cast.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) layout.getChildAt(0);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + heading + "</h1>"));
        }
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void consentLinksAndTheOverlayOpenThePolicyPages() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertOpensPage(splash, StartTest.findText(consent, "《用户协议》"), "negotiate.html", "用户协议");
        assertOpensPage(splash, StartTest.findText(consent, "《隐私政策》"), "privacyProtocol.html", "隐私政策");

        GDTADManagerActivity menu = MenuRun.menu().get();
        assertOpensPage(menu, menu.privacyImage, "privacyProtocol.html", "隐私政策");
    }

    private static AlertDialog pressBack(Activity menu) {
        // Both down and up are sent, since Activity handles back on the key's release.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        assertEquals("你确定要退出？", shadowOf(confirm).getMessage().toString());
        return confirm;
    }

    @Test
    public void overlayFeedbackIsSentAndBackClosesTheMenuOnlyAfterAgree() {
        ActivityController<GDTADManagerActivity> controller = MenuRun.menu();
        GDTADManagerActivity menu = controller.get();

        menu.feedbackImage.performClick();
        AlertDialog feedback = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("意见反馈", shadowOf(feedback).getTitle().toString());
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, so the toast can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        pressBack(menu).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isFinishing());
        pressBack(menu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());

        // the overlay leaves after a minute; closing the menu then must not remove it twice
        assertTrue(menu.privacyImage.isAttachedToWindow());
        // Advances the main looper's clock by the minute the overlay stays; destroying the menu
        // afterwards must not throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(menu.privacyImage.isAttachedToWindow());
        controller.pause().stop().destroy();
    }
}
