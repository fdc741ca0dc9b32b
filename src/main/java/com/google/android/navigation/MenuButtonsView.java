package com.google.android.navigation;

import java.util.List;

/**
 * View side of the tile-button landing screen; it adds one button per menu it is handed.
 */
public interface MenuButtonsView extends BaseView {

    /**
     * load calls this only with a non-empty list; search passes its result unchanged.
     */
    void onMenuItemsLoaded(List<HomeItem> menuList);
}
