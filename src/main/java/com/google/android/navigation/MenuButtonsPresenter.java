package com.google.android.navigation;

import android.view.View;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

/**
 * The menu presenter for the tile-button landing screen: same data and same menu opening as the
 * vertical menu list, handed to a MenuButtonsView.
 */
public class MenuButtonsPresenter extends MenuListPresenter {

    public MenuButtonsPresenter(BaseActivity activity, AppContainer appContainer, MenuButtonsView view) {
        super(activity, appContainer, view::onMenuItemsLoaded);
    }

    public void loadMenuItems(boolean force) {
        load(force);
    }

    public void onMenuItemClick(View view, HomeItem item) {
        onMenuClicked(view, item);
    }
}
