/*
 * Tests of the ad placements. Two tests drive the app through its screens with the app, drawer and
 * log helpers inherited from JobsTestBase. They check the banner text, the native template, the
 * interstitial and the lines the ads, updater and analytics helpers log. A third test checks where
 * the base list adapter inserts ad rows.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter.AdPlacement;
import com.evdenia.widget.nativeadsview.TemplateView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdsTest extends JobsTestBase {

    /**
     * Reads the first child of the ad container as a TextView and returns its text, which these
     * tests expect to be "Ad".
     */
    private static String banner(Activity screen) {
        LinearLayout slot = screen.findViewById(R.id.LinearLayout_adViewContainer);
        return ((TextView) slot.getChildAt(0)).getText().toString();
    }

    @Test
    public void screensShowTheBannerNativeAndInterstitialAdsAndLogTheirEventsAndViews() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        assertEquals("Ad", banner(home));
        drawer(home, R.id.moreAppsMenuBtn);
        BaseActivity apps = (BaseActivity) app.current();
        assertEquals("Ad", banner(apps));
        assertTrue(log("AdsHelper"), log("AdsHelper").contains("native ad shown"));

        // Opening an external url is what the test expects to trigger the interstitial. It then
        // expects the ad logged as shown and dismissed in ChildActivity, plus the analytics event
        // and screen lines.
        AppContainer.getInstance().getNavigator().openExternalUrl(apps, "https://example.org/");
        assertTrue(log("AppUpdater"), log("AppUpdater").contains("interstitial ad shown and dismissed in ChildActivity"));
        String analytics = log("AnalyticsLogger");
        assertTrue(analytics, analytics.contains("event: openAppLinksPage->clicked (Type=More Mobile Apps)"));
        assertTrue(analytics, analytics.contains("screen: More Mobile Apps"));
        assertTrue(analytics, analytics.contains(":ChildActivity"));
    }

    @Test
    public void theTileHomeShowsItsNativeAdInSlot10011() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        Bundle tiles = new Bundle();
        // Asks the drawer for fragment id 1011, then settles the app before reading the template's
        // headline.
        tiles.putInt("BUNDLE_KEY_FRAGMENT_ID", 1011);
        AppContainer.getInstance().getNavigator().openDrawerMenu(home, tiles);
        app.settle(10);

        TemplateView ad = app.current().findViewById(R.id.my_template);
        assertEquals("Ad", ad.getHeadline().toString());
        assertTrue(log("AdsHelper"), log("AdsHelper").contains("hash=10011"));
    }

    /** A list of rows with the base adapter's ad placement. */
    private static class Rows extends BaseNativeAddRecyclerViewAdapter<String, RecyclerView.ViewHolder> {
        Rows(BaseActivity host, AdPlacement placement, int count) {
            super(host, true, placement);
            setItems(new ArrayList<>(Collections.nCopies(count, "row")));
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            // Throws because these tests only read item counts and view types, so no view holder
            // is ever created.
            throw new UnsupportedOperationException();
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, String model, int position) {
            throw new UnsupportedOperationException();
        }

        /**
         * Collects the positions whose view type is 1, the type the assertions count as an ad row.
         */
        List<Integer> adPositions() {
            List<Integer> ads = new ArrayList<>();
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemViewType(i) == 1) {
                    ads.add(i);
                }
            }
            return ads;
        }
    }

    @Test
    public void adRowsFollowEachBlockOfTenOrSitAtTheTopOrBottom() {
        // A null host is passed because only positions are checked.
        BaseActivity host = null;
        // With SMALL and 25 rows, rows take 0 to 9 and an ad takes 10, rows take 11 to 20 and an
        // ad takes 21, and the last five rows take 22 to 26. With three rows, the single ad sits
        // after them at 3, and with zero rows there is no ad.
        assertEquals(List.of(10, 21), new Rows(host, AdPlacement.SMALL, 25).adPositions());
        assertEquals(List.of(10, 21, 32), new Rows(host, AdPlacement.MEDIUM, 30).adPositions());
        assertEquals(List.of(3), new Rows(host, AdPlacement.SMALL, 3).adPositions());
        assertEquals(List.of(5), new Rows(host, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM, 5).adPositions());
        assertEquals(List.of(0), new Rows(host, AdPlacement.ONE_SMALL_AD_AT_TOP, 25).adPositions());
        assertEquals(List.of(), new Rows(host, AdPlacement.SMALL, 0).adPositions());
    }
}
