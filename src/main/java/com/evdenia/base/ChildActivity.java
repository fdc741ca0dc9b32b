/*
 * Shows a toolbar and one fragment, chosen by an int extra in the launching intent. onCreate sets
 * the layout, binds the toolbar and installs it as the action bar. It then sets up the navigator's
 * section session on fragment_container before showRequestedFragment, which displays the fragment
 * through that session.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.angelwallpaperhdimagesfre.R;

public class ChildActivity extends BaseToolbarActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public String getScreenName(){
        return getClass().getSimpleName();
    }


    public void showRequestedFragment(){

        // A missing extra gives -1, and then no fragment is shown; the drawer and
        // transparent-toolbar activities pass -1 on instead.
        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
        if(fragmentId != -1) {
            Fragment fragment = com.evdenia.AppContainer.getInstance().getNavigator().createFragment(this, fragmentId, getIntent().getExtras());
            com.evdenia.AppContainer.getInstance().getNavigator().getSectionSession().showFragment(fragment);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child);
        // Binding must come after setContentView, or the required toolbar view cannot be found and
        // the binding throws.
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        setSupportActionBar(toolbar);

        com.evdenia.AppContainer.getInstance().getNavigator().initSectionSession(getSupportFragmentManager(), R.id.fragment_container);
        showRequestedFragment();
    }


    @Override
    public int getAdContainerId(){
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {
            // The toolbar's home button acts as back.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
