package com.evdenia.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdenia.AppContainer;

/**
 * Toolbar fragment base: sets the action bar title and logs a screen view from getTitle().
 */
public abstract class BaseToolbarFragment extends Fragment {
    private BaseActivity activity;
    private final String logTag = getClass().getSimpleName();
    public View rootView;

    @Override
    public void C0(Bundle savedInstanceState) {
        super.C0(savedInstanceState);
        // Uses the activity captured in I0, so I0 must have run first; a null action bar would
        // throw here.
        activity.getSupportActionBar().v(getTitle());
        AppContainer.getInstance().getAdManager().trackScreenView(activity, getTitle());
    }

    @Override
    public void I0(Bundle savedInstanceState) {
        super.I0(savedInstanceState);
        // The host must be a BaseActivity or this cast throws.
        activity = (BaseActivity) B();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Same KIDS rule as BaseActivity: hides the promotion items if the menu holds them.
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
    public boolean W0(MenuItem item) {
        return super.W0(item);
    }

    public abstract String getTitle();
}
