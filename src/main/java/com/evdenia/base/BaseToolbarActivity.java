package com.evdenia.base;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the screens below the home screen: installs the toolbar as the action bar with an Up
 * arrow, then adds the banner and logs the screen view.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * A null toolbar is allowed for screens without one (the full-screen browsers); they still get
     * the banner and the screen view.
     */
    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        addAdView();
        trackScreen();
    }
}
