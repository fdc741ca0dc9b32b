/*
 * Base for fragments that set the toolbar. Once the host activity exists, it sets the action bar
 * title to getTitle() and records a screen view under the same name. Its menu hook hides the same
 * three marketing items as BaseActivity when the KIDS category is active, which covers items added
 * by fragment menus. The host must be a BaseActivity, since onCreate casts it.
 */
package com.evdenia.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdenia.AppContainer;

public abstract class BaseToolbarFragment extends Fragment {
    private BaseActivity activity;
    private final String logTag = getClass().getSimpleName();
    public View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity captured in onCreate, which runs first; a null action bar would
        // throw here.
        activity.getSupportActionBar().setTitle(getTitle());
        AppContainer.getInstance().getAnalyticsLogger().trackScreenView(activity, getTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A subclass that inflates its menu before calling this lets these lookups find its items;
        // missing items return null and are skipped.
        if (AppContainer.getInstance().getNavigator()
                .isWallpaperCategory("KIDS")) {
            MenuItem popularAppsMenuItem =
                    menu.findItem(com.evdenia.angelwallpaperhdimagesfre.R.id.popularAppsMenuBtn);
            MenuItem moreAppsMenuBtn =
                    menu.findItem(com.evdenia.angelwallpaperhdimagesfre.R.id.moreAppsMenuBtn);
            MenuItem similarAppsMenuBtn =
                    menu.findItem(com.evdenia.angelwallpaperhdimagesfre.R.id.similarAppsMenuBtn);
            if (popularAppsMenuItem != null) {
                popularAppsMenuItem.setVisible(false);
            }
            if (moreAppsMenuBtn != null) {
                moreAppsMenuBtn.setVisible(false);
            }
            if (similarAppsMenuBtn != null) {
                similarAppsMenuBtn.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the action bar title from getTitle() while the view is built.
     */
    public void initToolbar() {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getTitle());
    }

    /**
     * Used both as the action bar title and as the analytics screen name.
     */
    public abstract String getTitle();
}
