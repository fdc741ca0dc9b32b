/*
 * Drives the home screen's drawer menu and checks where each item leads: the About screen's text,
 * a child browser screen, and the outgoing intents for rate, share and feedback. Each test starts
 * from SplashActivity, whose launch hands back the home activity. Results are read either from
 * app.describe(), a text dump of the current screen, or from printed(), which holds the intent
 * lines written out so far.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.google.android.navigation.AppConfig;

import org.junit.Test;

public class AppMenuTest extends JobsTestBase {

    @Test
    public void aboutShowsTheAppsConfiguration() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        // The configuration comes from the same navigator the screen uses, so the app name checked
        // below matches what the About screen was built from.
        AppConfig config = AppContainer.getInstance().getNavigator().getAppConfig(context);
        drawer(home, R.id.aboutUsMenuBtn);

        String screen = app.describe();
        // The trailing newline makes the title match a whole line, so a longer title starting with
        // "About Us" would not pass.
        assertTrue(screen, screen.contains("toolbar: About Us\n"));
        assertTrue(screen, screen.contains(config.getAppName()));
        assertTrue(screen, screen.contains(AppContainer.getInstance().getNavigator().getPlayStoreUrl(home)));
    }

    @Test
    public void theBrowserLoadsTheGivenUrl() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        Bundle page = new Bundle();
        page.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        page.putString("BUNDLE_KEY_SCREEN_TITLE", "Sample Page");
        page.putString("BUNDLE_KEY_WEBURL", "https://example.org/");
        AppContainer.getInstance().getNavigator().openChildActivity(home, page);
        // Gives the child activity time to start and its web view time to receive the URL from the
        // bundle.
        app.settle(10);

        assertTrue(app.describe(), app.describe().contains("toolbar: Sample Page\n"));
        WebView browser = app.current().findViewById(R.id.webview);
        assertEquals("https://example.org/", shadowOf(browser).getLastLoadedUrl());
    }

    @Test
    public void rateShareAndFeedbackOpenTheStoreOneShareSheetAndAMail() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        String store = "market://details?id=" + context.getPackageName();
        drawer(home, R.id.rateUsMenuBtn);
        assertTrue(printed(), printed().contains("intent: android.intent.action.VIEW " + store));

        drawer(home, R.id.shareAppMenuBtn);
        // The text is cut from the rate intent onward, so intents printed earlier cannot satisfy
        // the share checks.
        String shared = printed().substring(printed().indexOf(store));
        // A split limit of -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches: "x action.CHOOSER" gives two pieces and a count of one.
        assertEquals(shared, 1, shared.split("action.CHOOSER", -1).length - 1);
        assertTrue(shared, shared.contains("action.SEND type=image/* STREAM=content://"));
        assertTrue(shared, shared.contains("You can download this app from here " + AppContainer.getInstance().getNavigator().getPlayStoreUrl(home)));

        drawer(home, android.R.id.home);
        assertTrue(printed(), printed().contains("action.SENDTO mailto:"));
    }
}
