/*
 * Drives the web-link section of the app through an AppDriver whose printed trace is captured in a
 * byte buffer, so tests can check the intents, toasts and shares it reports as text. Each test
 * first calls open, which replaces the inherited driver, launches the app and opens a section
 * through the navigator as the home screen would. finishPage stands in for a real page load:
 * Robolectric's shadow WebView records what it was asked to show but never finishes on its own.
 * Interstitial ads are counted from the log lines the ads stub writes.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.google.android.navigation.SectionItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Web links (section type WEB_URL): list 119, favourites 129, and the screens each link type opens. */
public class WebUrlTest extends AppTestBase {
    /**
     * Collects everything the driver prints for the whole test and is never cleared, so a contains
     * check can match output from any earlier step of the same test.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Launches the app and opens the section as a tap on it in a home menu does. */
    private void open(String sectionId) {
        // Every helper and test below reads from this driver, so open must run first. The
        // autoflush flag makes each printed line show up in the buffer at once.
        app = new AppDriver(new PrintStream(printed, true));
        app.launch(SplashActivity.class);
        // The loop does not stop at a match, and a section id that does not exist opens nothing,
        // which only shows up later as failing assertions.
        for (SectionItem section : AppContainer.getInstance().getDataManager().getAllSections(context)) {
            if (section.getId().equals(sectionId)) {
                AppContainer.getInstance().getNavigator().saveSection(context, section);
                AppContainer.getInstance().getNavigator().openSection((BaseActivity) app.current(), null);
            }
        }
        // Gives the section screen time to open and finish its loading before the test goes on.
        app.settle(30);
    }

    private WebView webView() {
        return app.current().findViewById(R.id.webview);
    }

    /** What the WebView was given; then the page finishes loading, as a real WebView reports. */
    private String finishPage() {
        WebView web = webView();
        ShadowWebView shadow = shadowOf(web);
        // The HTML-source screen hands its markup to loadDataWithBaseURL, while the other screens
        // load a URL. So this returns the markup for an inline note and the address for a page or
        // picture.
        String shown = shadow.getLastLoadDataWithBaseURL() != null
                ? shadow.getLastLoadDataWithBaseURL().data : shadow.getLastLoadedUrl();
        // Tells the page's own WebViewClient that loading is done, which is the event that closes
        // its loading dialog.
        shadow.getWebViewClient().onPageFinished(web, shown);
        app.settle(5);
        assertNull("the loading dialog closes", app.dialog());
        return shown;
    }

    private Object fragment() {
        // Assumes the content fragment is the first one in the support fragment manager.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0);
    }

    private int interstitials() {
        int count = 0;
        // ShadowLog keeps every entry of the test, so this count only grows. Callers take it
        // before and after a step and compare.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            count += item.msg.startsWith("interstitial ad shown") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void listShowsTheSectionsLinksAndSearchesThem() throws Exception {
        open("sec-web-list");
        String list = app.describe();
        assertTrue(list, list.contains("toolbar: Useful Links"));
        for (String title : new String[]{"Example Site", "Sample Page", "Inline Note", "Wide Picture"}) {
            assertTrue(list, list.contains(title));
        }
        // Searching narrows the list to matching titles: "inline" keeps Inline Note and drops
        // Sample Page.
        app.step("type:inline");
        assertTrue(app.describe().contains("Inline Note"));
        assertFalse(app.describe().contains("Sample Page"));
        app.step("type:no such link");
        assertFalse(app.describe().contains("Inline Note"));
    }

    @Test
    public void eachLinkTypeOpensItsOwnScreen() throws Exception {
        open("sec-web-list");
        // An internal page is expected at the test backend's address, so the URL is built from its
        // base.
        String page = backend().getBaseUrl() + "images/page.html";
        int ads = interstitials();
        app.step("tap:Example Site");
        // An external link leaves the app with an ACTION_VIEW intent for its address, and one
        // interstitial is shown first.
        assertTrue(printed.toString().contains("intent: android.intent.action.VIEW https://example.org/"));
        assertEquals(ads + 1, interstitials());

        app.step("tap:Sample Page");
        assertTrue(fragment() instanceof WebUrlInternalFragment);
        assertTrue(app.describe().contains("toolbar: Sample Page"));
        assertEquals(page, finishPage());
        app.step("back");

        app.step("tap:Inline Note");
        assertTrue(fragment() instanceof WebUrlHtmlSourceFragment);
        assertTrue(finishPage().contains("<h2>Inline note</h2>"));
        app.step("back");

        // The list is searched before each of the last two taps, so that only the wanted row is
        // left in it.
        app.step("type:wide");
        app.step("tap:Wide Picture");
        assertTrue(app.current() instanceof FullScreenBrowserLandscapeActivity);
        assertEquals(backend().getBaseUrl() + "images/pic_teal.jpg", finishPage());
        app.step("back");

        app.step("type:tall");
        app.step("tap:Tall Page");
        assertTrue(app.current() instanceof FullScreenBrowserPortraitActivity);
        assertEquals(page, finishPage());
    }

    @Test
    public void aSectionInModeOneOpensItsFirstLinkAtOnce() {
        open("sec-web-one");
        assertTrue(fragment() instanceof WebUrlInternalFragment);
        assertEquals(backend().getBaseUrl() + "images/page.html", finishPage());
    }

    @Test
    public void aLinkIsLikedSharedAndListedInTheFavourites() throws Exception {
        open("sec-web-list");
        app.step("tap:Inline Note");
        finishPage();
        app.step("menu:Favourite");
        // Only one link has been liked at this point, so the favourite is at index 0.
        assertTrue(AppContainer.getInstance().getDataManager().getLikedWebUrls(context).get(0).getTitle().equals("Inline Note"));
        app.step("menu:Share");
        // The share text is printed with a CRLF line end after the title.
        assertTrue(printed.toString(), printed.toString().contains("TEXT=Inline Note\r\n"));
        app.step("back");
        app.step("tap:Sample Page");
        finishPage();
        app.step("menu:Share");
        assertTrue(printed.toString().contains("android.intent.action.SEND type=text/plain"));

        app.step("back");
        // Opens the favourites fragment directly through the navigator, with the same bundle key
        // the app uses.
        android.os.Bundle favourites = new android.os.Bundle();
        favourites.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
        AppContainer.getInstance().getNavigator().openChildActivity(app.current(), favourites);
        app.settle(30);
        assertTrue(app.describe().contains("Inline Note"));
        // Sample Page was shared but not liked, so it must not be listed.
        assertFalse(app.describe().contains("Sample Page"));
        app.step("tap:Inline Note");
        finishPage();
        // A second Favourite on an already liked link removes it, leaving the liked list empty.
        app.step("menu:Favourite");
        assertTrue(AppContainer.getInstance().getDataManager().getLikedWebUrls(context).isEmpty());
    }

    @Test
    public void offlineTheInAppBrowserSaysSoAndClosesItsLoadingDialog() throws Exception {
        open("sec-web-list");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline before it loads anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.step("tap:Sample Page");
        // While offline no loading dialog stays open, nothing is loaded into the WebView, and a
        // toast with the offline string is printed.
        assertNull(app.dialog());
        assertNull(shadowOf(webView()).getLastLoadedUrl());
        assertTrue(printed.toString(), printed.toString().contains("toast: " + context.getString(R.string.offline)));
        app.step("back");

        app.step("type:wide");
        app.step("tap:Wide Picture");
        assertTrue(app.current() instanceof FullScreenBrowserLandscapeActivity);
        // The full-screen landscape browser still opens offline, but without a loading dialog.
        assertNull(app.dialog());
    }

    @Test
    public void anHtmlLinkScreenOpenedWithoutALinkSharesAndLikesNothingUntilOneIsShown() throws Exception {
        open("sec-web-list");
        android.os.Bundle args = new android.os.Bundle();
        // Opens the HTML-source fragment with no link in its arguments. Share and Favourite must
        // then do nothing: no SEND intent, no liked link, and the same screen stays open.
        args.putInt("BUNDLE_KEY_FRAGMENT_ID", 121);
        AppContainer.getInstance().getNavigator().openChildActivity(app.current(), args);
        app.settle(30);
        assertTrue(fragment() instanceof WebUrlHtmlSourceFragment);
        app.step("menu:Share");
        app.step("menu:Favourite");
        assertTrue(fragment() instanceof WebUrlHtmlSourceFragment);
        assertFalse(printed.toString(), printed.toString().contains("android.intent.action.SEND"));
        assertTrue(AppContainer.getInstance().getDataManager().getLikedWebUrls(context).isEmpty());
    }
}
