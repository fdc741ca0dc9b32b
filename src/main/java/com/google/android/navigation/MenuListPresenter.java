package com.google.android.navigation;

import android.os.Bundle;
import android.view.View;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

/**
 * Loads and searches the menus (home items) of the landing screen and opens the screen of a tapped
 * menu: its sections, or its first section directly for home items of type 1.
 */
public class MenuListPresenter extends BasePresenter {

    private final String tag = MenuListPresenter.class.getSimpleName();

    private final BaseActivity activity;
    private final AppContainer appContainer;
    private final MenuListView menuListView;

    public MenuListPresenter(BaseActivity activity, AppContainer appContainer, MenuListView view) {
        super(activity, view);
        this.activity = activity;
        this.appContainer = appContainer;
        this.menuListView = view;
    }

    // Shows the locally stored menus; returns whether any were found
    @Override
    public boolean load() {
        List<HomeItem> menus = appContainer.getDataManager().getAllMenus(activity);
        // A null list and an empty list both count as not loaded.
        if (menus != null && menus.size() > 0) {
            menuListView.showMenus(menus);
            return true;
        }
        return false;
    }

    /**
     * A null query leaves the shown menus unchanged. Otherwise the trimmed query filters them, and
     * whatever list comes back, even an empty one, is shown.
     */
    public void onSearch(String query) {
        if (query != null) {
            List<HomeItem> menus = appContainer.getDataManager().getMenusByFilter(activity, query.trim());
            menuListView.showMenus(menus);
        }
    }

    public void onMenuClicked(View view, HomeItem item) {
        // Blocks a second tap while the next screen opens.
        appContainer.getMediaHelper().disableClickTemporarily(view, 5);
        // Logged before navigation, so the event is recorded even if no screen opens.
        appContainer.getAnalyticsLogger().logEvent(activity, "Menu->clicked", "Id=" + item.getMenuId() + ", title=" + item.getTitle());

        // The selection must be stored first, as the fragment id and the next screen read it.
        appContainer.getNavigator().saveHomeItem(activity, item);
        int fragmentId = appContainer.getNavigator().resolveHomeFragmentId(activity);
        // -1: no fragment for the menu's first section, which may have opened its own screen.
        if (fragmentId != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
            appContainer.getNavigator().openChildActivity(activity, bundle);
        }
    }
}
