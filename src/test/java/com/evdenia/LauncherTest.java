/*
 * Robolectric tests of app start and the home screens. A first launch syncs content and lands on
 * the drawer home, a later launch opens from stored content with no network, and home menus lead
 * to their sections. Several tests change the stored config, menus or sections through the data
 * repository, then start a second AppDriver so that its launch reads the changed data. Most
 * assertions search the text that describe() gives for the current screen.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.services.data.DataRepository;
import com.google.android.navigation.AppConfig;
import com.google.android.navigation.HomeItem;
import com.google.android.navigation.Quote;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.SectionType;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LauncherTest extends AppTestBase {

    @Test
    public void firstLaunchSyncsTheContentAndOpensTheDrawerHome() {
        // launch returns the activity the splash screen leads to, which must be the drawer home.
        assertTrue(app.launch(SplashActivity.class) instanceof DrawerMenuActivity);

        DataRepository data = AppContainer.getInstance().getDataManager();
        assertNotNull(data.getApp(context));
        assertFalse(data.getAllSections(context).isEmpty());
        String home = app.describe();
        assertFalse(data.getAllMenus(context).isEmpty());
        // Each stored menu's title must appear in the home screen's description.
        for (HomeItem menu : data.getAllMenus(context)) {
            assertTrue(home, home.contains(menu.getTitle()));
        }
    }

    @Test
    public void storedContentOpensTheHomeWithoutTheBackend() {
        app.launch(SplashActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second launch must reach the drawer home from stored data,
        // and no dialog may be shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppDriver again = new AppDriver(System.out);
        assertTrue(again.launch(SplashActivity.class) instanceof DrawerMenuActivity);
        assertNull(again.dialog());
    }

    @Test
    public void tappingASectionOfAHomeMenuOpensIt() throws Exception {
        app.launch(SplashActivity.class);
        DataRepository data = AppContainer.getInstance().getDataManager();
        SectionItem quotes = null;
        for (SectionItem section : data.getAllSections(context)) {
            // Picks the first quote section with mode 0; assertNotNull fails the test if there is
            // none.
            if (section.getType() == SectionType.QUOTE.getValue() && section.getMode() == 0) {
                quotes = section;
                break;
            }
        }
        assertNotNull(quotes);
        for (HomeItem menu : data.getAllMenus(context)) {
            // Taps the menu that owns the section, so the section's title is on screen for the
            // next tap.
            if (menu.getMenuId().equals(quotes.getMenuId())) {
                app.step("tap:" + menu.getTitle());
            }
        }
        app.step("tap:" + quotes.getTitle());

        Quote first = data.getQuotesBySectionId(context, quotes.getId()).get(0);
        assertTrue(app.describe(), app.describe().contains(first.getText()));
        // The navigator must now hold the tapped section as the current one.
        assertEquals(quotes.getId(), AppContainer.getInstance().getNavigator().getSection(context).getId());
    }

    @Test
    public void theTileHomeDrawsEachMenusIcon() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        DataRepository data = AppContainer.getInstance().getDataManager();
        Set<HomeItem> menus = new HashSet<>(data.getAllMenus(context));
        for (HomeItem menu : menus) {
            // Every menu gets the same icon name and is stored again. The tile home (fragment id
            // 1011) must then build one button per menu. The first button's left compound drawable
            // must have non-empty bounds.
            menu.setIconName("icon_red.png");
        }
        data.insertMenus(context, menus);
        Bundle tiles = new Bundle();
        tiles.putInt("BUNDLE_KEY_FRAGMENT_ID", 1011);
        AppContainer.getInstance().getNavigator().openDrawerMenu(home, tiles);
        app.settle(10);

        LinearLayout buttons = app.current().findViewById(R.id.btnParentView);
        assertEquals(menus.size(), buttons.getChildCount());
        Drawable icon = ((Button) buttons.getChildAt(0)).getCompoundDrawables()[0];
        assertFalse(icon.getBounds().isEmpty());
    }

    @Test
    public void theMenuListOffersItsSearchWhenTheChosenMenuHasIt() throws Exception {
        app.launch(SplashActivity.class);
        DataRepository data = AppContainer.getInstance().getDataManager();
        for (HomeItem menu : data.getAllMenus(context)) {
            if (menu.getTitle().equals("Pictures")) {
                // Stores the menu titled "Pictures" as the current menu; if no menu has that
                // title, nothing changes.
                data.setCurrentMenu(context, menu);
            }
        }

        AppDriver again = new AppDriver(System.out);
        again.launch(SplashActivity.class);
        Toolbar toolbar = again.current().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // Typing "Read" must leave an entry containing "Reading" and drop "Pictures".
        again.step("type:Read");
        assertTrue(again.describe(), again.describe().contains("Reading") && !again.describe().contains("Pictures"));
    }

    @Test
    public void aSingleLinkFirstSectionOfTheFirstMenuOpensAtLaunchWithoutAnError() {
        app.launch(SplashActivity.class);
        DataRepository data = AppContainer.getInstance().getDataManager();
        AppConfig config = data.getApp(context);
        // Layout type 1 is stored for the app, and type 1 for every menu.
        config.setLayoutType(1);
        data.insertApp(context, config);
        // every menu opens its first section at once; the first one's is the single link section
        Set<HomeItem> menus = new HashSet<>(data.getAllMenus(context));
        for (HomeItem menu : menus) {
            menu.setType(1);
        }
        data.insertMenus(context, menus);
        // The first menu's sections are read before the link section is moved into that menu.
        // removeIf drops "sec-web-one" from that list, and the rest are stored again.
        String first = data.getAllMenus(context).get(0).getMenuId();
        List<SectionItem> others = data.getSectionsByMenuId(context, first);
        SectionItem link = null;
        for (SectionItem section : data.getAllSections(context)) {
            // Keeps the last section with id "sec-web-one". If there is none, link stays null and
            // the next line throws.
            link = section.getId().equals("sec-web-one") ? section : link;
        }
        link.setMenuId(first);
        data.insertSections(context, java.util.Collections.singleton(link));
        others.removeIf(section -> section.getId().equals("sec-web-one"));
        data.insertSections(context, new HashSet<>(others));

        AppDriver again = new AppDriver(System.out);
        again.launch(SplashActivity.class);
        String screen = again.describe();
        // The relaunch must show the link section's page, with "Sample Page" in the toolbar. No
        // shown dialog may contain the check-internet error text.
        assertTrue(screen, screen.contains("toolbar: Sample Page"));
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            String texts = again.texts(dialog.getWindow().getDecorView()).toString();
            assertFalse(texts, texts.contains(context.getString(R.string.error_check_internet_restart_app)));
        }
    }
}
