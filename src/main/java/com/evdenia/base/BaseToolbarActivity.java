package com.evdenia.base;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.evdenia.angelwallpaperhdimagesfre.R;

/**
 * Base of the screens below the home screen: installs the toolbar as the action bar with an Up
 * arrow, then adds the banner and logs the screen view.
 */
public abstract class BaseToolbarActivity extends BaseActivity {
    // the screen's own options menu, 0 for none
    private int optionsMenuId;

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

    /**
     * Shows the layout and installs its toolbar (R.id.toolbar) with the given title; the options
     * menu optionsMenuId (0 for none) is inflated before the shared items are added.
     */
    public void setupToolbarScreen(int layoutId, CharSequence title, int optionsMenuId) {
        this.optionsMenuId = optionsMenuId;
        setContentView(layoutId);
        setupToolbar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (optionsMenuId != 0) {
            getMenuInflater().inflate(optionsMenuId, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The banner goes into the layout's ad container unless a screen names another.
     */
    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }
}
