package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.services.data.DataRepository;
import com.google.android.navigation.HomeItem;
import com.google.android.navigation.Quote;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.SectionType;

import org.junit.Test;

public class LauncherTest extends AppTestBase {

    @Test
    public void firstLaunchSyncsTheContentAndOpensTheDrawerHome() {
        assertTrue(app.launch(SplashActivity.class) instanceof DrawerMenuActivity);

        DataRepository data = AppContainer.getInstance().getDataManager();
        assertNotNull(data.getApp(context));
        assertFalse(data.getAllSections(context).isEmpty());
        String home = app.describe();
        assertFalse(data.getAllMenus(context).isEmpty());
        for (HomeItem menu : data.getAllMenus(context)) {
            assertTrue(home, home.contains(menu.getTitle()));
        }
    }

    @Test
    public void storedContentOpensTheHomeWithoutTheBackend() {
        app.launch(SplashActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
            if (section.getType() == SectionType.QUOTE.getValue() && section.getMode() == 0) {
                quotes = section;
                break;
            }
        }
        assertNotNull(quotes);
        for (HomeItem menu : data.getAllMenus(context)) {
            if (menu.getMenuId().equals(quotes.getMenuId())) {
                app.step("tap:" + menu.getTitle());
            }
        }
        app.step("tap:" + quotes.getTitle());

        Quote first = data.getQuotesBySectionId(context, quotes.getId()).get(0);
        assertTrue(app.describe(), app.describe().contains(first.getText()));
        assertEquals(quotes.getId(), AppContainer.getInstance().getNavigator().getSection(context).getId());
    }
}
