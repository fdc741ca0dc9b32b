/*
 * Robolectric tests of the app-links screens and their loader. Two tests open drawer items and
 * check the listed apps, the store intent a tap sends, and the in-app browser used when no
 * activity can take that intent. A third runs AppLinksLoader for each list type on a bare
 * ChildActivity and checks the ids returned and how many backend requests were made.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.ChildActivity;
import com.evdenia.sections.marketing.menu.AppLinksLoader;
import com.evdenia.sections.marketing.menu.AppListType;
import com.google.android.navigation.AppLink;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AppLinksTest extends JobsTestBase {

    @Test
    public void moreAppsListsTheAppsWithLogosAndATapOpensItsStorePage() throws Exception {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        drawer(home, R.id.moreAppsMenuBtn);
        String screen = app.describe();
        assertTrue(screen, screen.contains("toolbar: More Mobile Apps\n"));
        assertTrue(screen, screen.contains("Notes\n  Puzzles\n  Sketch Pad\n"));
        // Logos load asynchronously, so the test waits up to 10 seconds for the first one to get a
        // drawable.
        assertTrue(app.waitFor(() -> ((ImageView) app.current().findViewById(R.id.ImageView_logo)).getDrawable() != null, 10));

        app.step("tap:Puzzles");
        assertTrue(printed(), printed().contains("intent: android.intent.action.VIEW market://details?id=com.evdenia.sample.puzzles"));
    }

    @Test
    public void withoutAStoreATappedAppsPageOpensInTheBrowser() throws Exception {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        // Makes startActivity throw ActivityNotFoundException for intents no installed activity
        // handles; the assertions that follow expect the in-app web view showing the store's web
        // page.
        shadowOf(context).checkActivities(true);
        drawer(home, R.id.similarAppsMenuBtn);
        app.step("tap:Pictures");

        assertTrue(app.describe(), app.describe().contains("toolbar: Google Play Store"));
        WebView browser = app.current().findViewById(R.id.webview);
        assertEquals("https://play.google.com/store/apps/details?id=com.evdenia.sample.pictures",
                shadowOf(browser).getLastLoadedUrl());
    }

    /**
     * Collects the ids the loader hands to its callback, waiting up to 10 seconds; a timeout
     * returns an empty list.
     */
    private List<String> shown(BaseActivity host, AppListType type) {
        List<String> ids = new ArrayList<>();
        new AppLinksLoader(host, AppContainer.getInstance(), links -> {
            for (AppLink link : links) {
                ids.add(link.getId());
            }
        }, type).load(false);
        app.waitFor(() -> !ids.isEmpty(), 10);
        return ids;
    }

    @Test
    public void eachListTypeShowsItsOwnAppsFetchedWhenNoneAreStored() {
        Intent intent = new Intent(context, ChildActivity.class);
        BaseActivity host = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        // The request count before any load, so the assertions measure only these loads.
        int fetched = backend().getRequestCount("applinks");

        assertEquals(List.of("sample.notes", "sample.puzzles", "sample.sketch"), sorted(shown(host, AppListType.ALL)));
        // The first list type triggers exactly one request.
        assertEquals(fetched + 1, backend().getRequestCount("applinks"));
        assertEquals(List.of("sample.colours", "sample.puzzles"), sorted(shown(host, AppListType.PROMOTED)));
        assertEquals(List.of("sample.pictures", "sample.sketch"), sorted(shown(host, AppListType.SIMILAR)));
        // Still one request after all three types, so the later types are served without fetching
        // again.
        assertEquals(fetched + 1, backend().getRequestCount("applinks"));
    }

    /**
     * Sorts a copy in natural order, so the loader's ordering does not affect the comparison.
     */
    private static List<String> sorted(List<String> ids) {
        List<String> copy = new ArrayList<>(ids);
        copy.sort(null);
        return copy;
    }
}
