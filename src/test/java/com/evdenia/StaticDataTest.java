/*
 * Checks the static data section: the paged list loaded from the backend, search, the detail
 * screen with copy, share and refresh, and favourites reached from the drawer. Every test starts
 * with open, which builds a driver printing into printed, launches the app, saves the section
 * through the navigator and opens it; data and app are set only once open has run. The URLs the
 * app requested are recovered from ToolsApiManager log lines by requestedLists, which lets tests
 * assert page numbers, page size and query.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.services.data.DataRepository;
import com.google.android.material.navigation.NavigationView;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.StaticDataItem;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Static data (section type STATIC_DATA): list 131 paged from the backend, detail 132, favourites 133. */
public class StaticDataTest extends AppTestBase {
    /**
     * Receives the driver's output from open onward and is searched for share and error lines.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Assigned in open, so it is null until then.
     */
    private DataRepository data;

    /**
     * Finds a stored section by id and fails the test with the id when none matches.
     */
    private SectionItem section(String id) {
        for (SectionItem section : data.getAllSections(context)) {
            if (section.getId().equals(id)) {
                return section;
            }
        }
        throw new AssertionError(id);
    }

    /** Launches the app and opens the section as a tap on it in a home menu does. */
    private void open(String sectionId) {
        app = new AppDriver(new PrintStream(printed, true));
        app.launch(SplashActivity.class);
        data = AppContainer.getInstance().getDataManager();
        // The section is saved before openSection is called with null arguments, as a tap in a
        // home menu does.
        AppContainer.getInstance().getNavigator().saveSection(context, section(sectionId));
        AppContainer.getInstance().getNavigator().openSection((BaseActivity) app.current(), null);
        app.settle(30);
    }

    private SuperRecyclerView list() {
        return app.current().findViewById(R.id.RecyclerView_quotes);
    }

    /** The static data urls the app asked for, in order. */
    private List<String> requestedLists() {
        List<String> urls = new ArrayList<>();
        // Only messages starting with "getStaticDataList() url=" count; the rest of each is the
        // URL, kept in log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ToolsApiManager")) {
            if (item.msg.startsWith("getStaticDataList() url=")) {
                urls.add(item.msg.substring("getStaticDataList() url=".length()));
            }
        }
        return urls;
    }

    @Test
    public void listLoadsTheFirstPageFromTheSectionTemplateAndMorePagesUntilTheLast() {
        open("sec-static-list");
        assertTrue(app.describe(), app.describe().contains("toolbar: Plant Index"));
        assertTrue(app.describe().contains("Oak"));
        assertEquals(20, list().getAdapter().getItemCount());
        // Pages are zero-based with size 20, and the query is empty when there is no search.
        String template = backend().getBaseUrl() + "staticdata/list?section_id=sec-static-list&page=%d&size=20&query=";
        assertEquals(String.format(template, 0), requestedLists().get(0));

        // The OnMoreListener is read from SuperRecyclerView's private field and called as the list
        // would call it near its end.
        OnMoreListener more = ReflectionHelpers.getField(list(), "mOnMoreListener");
        // Counts after each call: page 1 adds 20 to reach 40, page 2 adds 5 to reach 45 and is
        // short, so the third call requests nothing and the count stays 45.
        int[] expected = {40, 45, 45};
        for (int i = 0; i < expected.length; i++) {
            more.onMoreAsked(list().getAdapter().getItemCount(), 10, list().getAdapter().getItemCount() - 1);
            app.settle(10);
            assertEquals(expected[i], list().getAdapter().getItemCount());
        }
        assertEquals(String.format(template, 2), requestedLists().get(2));
        // Only pages 0, 1 and 2 are requested, because the short last page ends the paging.
        assertEquals("the last page ends the paging", 3, requestedLists().size());
        assertFalse(list().isLoadingMore());
    }

    @Test
    public void searchAsksForTheMatchingItemsAndATapOpensTheDetail() throws Exception {
        open("sec-static-list");
        app.step("type:flower");
        // Typing sends the second request, page 0 with query=flower, and 15 items match.
        assertTrue(requestedLists().get(1).endsWith("&page=0&size=20&query=flower"));
        assertEquals(15, list().getAdapter().getItemCount());
        app.step("tap:Rose");
        String detail = app.describe();
        assertTrue(detail, detail.contains("toolbar: Rose"));
        // The detail body has the form "section title=> NAME : … GROUP : … NUMBER : …".
        assertTrue(detail, detail.contains("Plant Index=> NAME : Rose GROUP : Flower NUMBER : 16"));
    }

    @Test
    public void detailFetchesAMissingBodyCopiesSharesAndReloads() throws Exception {
        open("sec-static-list");
        StaticDataItem maple = new StaticDataItem();
        maple.setId(2L);
        maple.setTitle("Maple");
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_SELECTED_ITEM", maple);
        args.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
        // The item carries only an id and a title, so the detail screen must fetch its body with
        // one staticdata/detail request.
        AppContainer.getInstance().getNavigator().openChildActivity(app.current(), args);
        app.settle(30);
        assertEquals(1, backend().getRequestCount("staticdata/detail"));
        assertTrue(app.describe(), app.describe().contains("Plant Index=> NAME : Maple GROUP : Tree NUMBER : 2"));

        app.step("tap:Copy");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text keeps the content but has the HTML bold tags stripped.
        assertTrue(copied, copied.contains("NAME : Maple") && !copied.contains("<b>"));
        app.step("tap:Share");
        // The share subject is "section title : item title".
        assertTrue(printed.toString().contains("SUBJECT=Plant Index : Maple TEXT=Plant Index=>"));
        app.step("menu:Refresh");
        assertEquals(2, backend().getRequestCount("staticdata/detail"));
    }

    @Test
    public void aFavouriteIsSavedListedWithItsSectionAndRemovedAgain() throws Exception {
        open("sec-static-list");
        app.step("tap:Oak");
        app.step("tap:Favourite");
        assertEquals("Oak", data.getStaticDataById(context, 1L).getTitle());
        app.step("back");
        app.step("tap:Maple");
        app.step("tap:Favourite");
        app.step("back");
        // the current section (here one without LIKES) does not hide the button of a favourite
        AppContainer.getInstance().getNavigator().saveSection(context, section("sec-web-one"));
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_KEY_IS_FAV", true);
        args.putParcelable("BUNDLE_KEY_SELECTED_ITEM", data.getStaticDataById(context, 2L));
        args.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
        AppContainer.getInstance().getNavigator().openChildActivity(app.current(), args);
        app.settle(30);
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.addFavBtn).getVisibility());
        app.step("back");
        app.step("back");

        // My Favourites from the drawer, then the section there
        NavigationView drawer = app.current().findViewById(R.id.navigationView);
        // Opens My Favourites as picking the drawer item would.
        drawer.getMenu().performIdentifierAction(R.id.myfavouriteBtn, 0);
        app.settle(30);
        app.step("tap:Plant Index");
        assertTrue(app.describe(), app.describe().contains("Maple"));
        // "oa" filters out Maple and leaves Oak.
        app.step("type:oa");
        assertFalse(app.describe().contains("Maple"));
        app.step("tap:Oak");
        assertTrue(app.describe(), app.describe().contains("Plant Index=> NAME : Oak"));
        app.step("tap:Favourite");
        // Tapping Favourite on a favourite deletes only Oak (id 1), and Maple (id 2) stays stored.
        assertNull(data.getStaticDataById(context, 1L));
        assertNotNull(data.getStaticDataById(context, 2L));
    }

    @Test
    public void aListLoadWithoutASearchTermAsksForTheNextPageOfTheWholeList() {
        open("sec-static-list");
        com.evdenia.sections.staticdata.list.StaticDataListFragment screen = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            // Keeps the last StaticDataListFragment among the activity's fragments.
            screen = f instanceof com.evdenia.sections.staticdata.list.StaticDataListFragment ? (com.evdenia.sections.staticdata.list.StaticDataListFragment) f : screen;
        }
        // A null search with an offset of 20 items must ask for page 1 of the whole list, since 20
        // / 20 = 1, and the list then grows to 40.
        screen.loadItems(null, list().getAdapter().getItemCount());
        app.settle(10);
        assertEquals(backend().getBaseUrl() + "staticdata/list?section_id=sec-static-list&page=1&size=20&query=", requestedLists().get(1));
        assertEquals(40, list().getAdapter().getItemCount());
        // The load must not show the generic error message.
        assertFalse(printed.toString(), printed.toString().contains(context.getString(R.string.something_went_wrong)));
    }
}
