package com.google.android.navigation;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

/**
 * The menu presenter for the tile-button landing screen: same data and same menu opening as the
 * vertical menu list, handed to a MenuButtonsView.
 */
public class MenuButtonsPresenter extends MenuListPresenter {

    public MenuButtonsPresenter(BaseActivity activity, AppContainer appContainer, MenuButtonsView view) {
        // The method reference turns the view into a MenuListView, so showMenus calls reach
        // onMenuItemsLoaded.
        super(activity, appContainer, view::onMenuItemsLoaded);
    }
}
