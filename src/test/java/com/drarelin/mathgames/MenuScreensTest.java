/*
 * Tests the screens the launcher's menu leads to besides the games: the rate dialog, the premium
 * and rate prompts on returns to the menu, sharing, more apps, a promotion page, and the premium
 * and privacy dialogs. Wherever a button needs a network, offline it must show the
 * connect_to_internet toast, start nothing and stay open. Online it must start an ACTION_VIEW
 * intent for the expected address and finish.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.MenuRun.follow;
import static com.drarelin.mathgames.MenuRun.open;
import static com.miriza.babymathlearn.StartTest.findText;
import static com.drarelin.mathgames.MenuRun.online;
import static com.drarelin.mathgames.MenuRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelin.mathgames.free.GameSettingsActivityFree;
import com.drarelin.mathgames.free.MoreAppsActivityFree;
import com.drarelin.mathgames.free.PremiumDialogActivity;
import com.miriza.babymathlearn.GDTADManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static void assertOpens(Activity from, String url) {
        // The next started intent is removed from the queue, so an earlier intent cannot satisfy a
        // later check.
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    private static void assertToastsOffline(Activity a) {
        assertEquals(a.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rateButtonOpensTheStoreWhenOnlineAndEndsThePrompt() {
        GDTADManagerActivity menu = MenuRun.menu().get();
        // The menu's rate button opens DialogActivity.
        DialogActivity dialog = open(menu, R.id.btn_rate, DialogActivity.class);

        online(false);
        dialog.findViewById(R.id.stars_layout).performClick();
        assertToastsOffline(dialog);

        online(true);
        dialog.findViewById(R.id.stars_layout).performClick();
        assertOpens(dialog, "market://details?id=" + menu.getPackageName());
        assertTrue(dialog.isFinishing());
        // rated: the automatic prompt is off for good
        assertEquals(-1, prefs(MainActivity.RATE_PREF).getInt("rateCount", 0));
        // Starting the menu again does not bring back the rate count.
        MenuRun.menu();
        assertEquals(-1, prefs(MainActivity.RATE_PREF).getInt("rateCount", 0));

        dialog = open(menu, R.id.btn_rate, DialogActivity.class);
        // Thumbs down only closes the dialog.
        dialog.findViewById(R.id.btn_thumb_down).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void returnsToTheMenuBringThePremiumThenTheRateDialogOnceOnline() {
        ActivityController<GDTADManagerActivity> menu = MenuRun.menu();
        // the first resume opens the menu; each later one is a return to it
        for (int resume = 2; resume <= 33; resume++) {
            boolean offline = resume == 28 || resume == 32;
            online(!offline);
            // pause().resume() counts as one return to the menu. Only the intent queued by this
            // resume is read, because each read removes it.
            menu.pause().resume();
            Intent next = shadowOf(menu.get()).getNextStartedActivity();
            if (resume == 29) {
                // the 27th counted return was offline, so it comes on the next
                assertEquals(PremiumDialogActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(1, next.getIntExtra("mode", 0));
            } else if (resume == 33) {
                assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(0, prefs(MainActivity.RATE_PREF).getInt("rateCount", -1));
            } else {
                assertNull("resume " + resume, next);
            }
        }
        // The premium counter is kept in its own file, under the key rateCount.
        assertEquals(4, prefs("PREMIUM_COUNT_PREF").getInt("rateCount", -1));
    }

    @Test
    public void shareOffersTheChooserWithTheStoreLink() {
        GDTADManagerActivity menu = MenuRun.menu().get();
        menu.findViewById(R.id.shareBtn).performClick();
        // The share button wraps a plain-text SEND intent in a chooser. The chooser's title is
        // share_math_games, and the shared text ends with the store details of this package.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(menu.getString(R.string.share_math_games), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + menu.getPackageName()));
    }

    @Test
    public void moreAppsOffersThePremiumVersionAndTheOtherApps() {
        GDTADManagerActivity menu = MenuRun.menu().get();
        MoreAppsActivityFree apps = open(menu, R.id.moreGames, MoreAppsActivityFree.class);

        // The first entry offers the premium version, and its button opens that app's store page.
        assertEquals("Premium version\nNo ads", ((TextView) apps.findViewById(R.id.more_apps_text)).getText().toString());
        apps.findViewById(R.id.more_apps_btn).performClick();
        assertOpens(apps, "https://play.google.com/store/apps/details?id=com.example.mathgames.pro");
        // The text view labelled fractions sits in a row whose second child is the button that
        // opens that app's page. The cancel text closes the screen.
        View row = (View) findText(apps.getWindow().getDecorView(), apps.getString(R.string.fractions)).getParent();
        ((ViewGroup) row).getChildAt(1).performClick();
        assertOpens(apps, "https://play.google.com/store/apps/details?id=com.apodev.fractions.free");
        findText(apps.getWindow().getDecorView(), apps.getString(R.string.cancel)).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void blockPuzzlesLinksToTheStore() {
        GDTADManagerActivity menu = MenuRun.menu().get();
        // The promotion's get-it button opens the store page, and its exit button finishes the
        // screen.
        BlockPuzzlesActivity promo = open(menu, R.id.imageBlockPuzzles, BlockPuzzlesActivity.class);
        promo.findViewById(R.id.get_it_on_google).performClick();
        assertOpens(promo, "https://play.google.com/store/apps/details?id=com.example.mathblocks");
        promo.findViewById(R.id.btn_exit).performClick();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void premiumDialogFromSettingsOpensTheProAppOnlyOnline() {
        GDTADManagerActivity menu = MenuRun.menu().get();
        GameSettingsActivityFree settings = open(menu, R.id.btn_setting, GameSettingsActivityFree.class);
        PremiumDialogActivity dialog = open(settings, R.id.btn_remove_ads, PremiumDialogActivity.class);
        // mode 1: the layout without the ads button
        assertTrue(dialog.findViewById(R.id.premim_dialog_no_ads).isShown());
        // findViewById returns null because the ads button is not in this layout.
        assertNull(dialog.findViewById(R.id.premium_dialog_ads_btn));

        online(false);
        dialog.findViewById(R.id.premim_dialog_button3).performClick();
        assertToastsOffline(dialog);
        online(true);
        dialog.findViewById(R.id.premim_dialog_button3).performClick();
        assertOpens(dialog, "https://play.google.com/store/apps/details?id=com.drarelin.mathgames.pro");
        assertTrue(dialog.isFinishing());

        dialog = open(settings, R.id.btn_remove_ads, PremiumDialogActivity.class);
        // The second button closes the dialog.
        dialog.findViewById(R.id.premim_dialog_button2).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void premiumDialogWithoutModeLeadsToTheAdSettings() {
        // mode 0 comes only from a game with ads switched off, which this free build never has
        PremiumDialogActivity dialog = Robolectric.buildActivity(PremiumDialogActivity.class).setup().get();
        dialog.findViewById(R.id.premium_dialog_ads_btn).performClick();
        follow(dialog, GameSettingsActivityFree.class);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void privacyDialogOpensThePolicyOnlyOnlineAndCancelCloses() {
        // No connectivity change has been made yet in this test, so the first tap is online and
        // opens the policy. The second dialog is tried offline, and button2 closes it.
        PrivacyDialogActivity dialog = Robolectric.buildActivity(PrivacyDialogActivity.class).setup().get();
        dialog.findViewById(R.id.button).performClick();
        assertOpens(dialog, "https://privacy-policy.example/");
        assertTrue(dialog.isFinishing());

        dialog = Robolectric.buildActivity(PrivacyDialogActivity.class).setup().get();
        online(false);
        dialog.findViewById(R.id.button).performClick();
        assertToastsOffline(dialog);
        dialog.findViewById(R.id.button2).performClick();
        assertTrue(dialog.isFinishing());
    }
}
