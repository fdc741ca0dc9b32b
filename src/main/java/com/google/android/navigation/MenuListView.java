package com.google.android.navigation;

import java.util.List;

/**
 * View side of the vertical menu landing screen; the presenter pushes the menus to show through it.
 */
public interface MenuListView extends BaseView {

    /**
     * Called with the stored menus, or with a search result that may be empty.
     */
    void showMenus(List<HomeItem> menuItems);
}
