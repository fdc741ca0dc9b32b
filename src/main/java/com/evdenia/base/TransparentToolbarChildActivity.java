/*
 * Same flow as the plain child activity, with a different layout and a back-button navigation
 * icon. onCreate sets the layout, binds and styles the toolbar, sets up the section session on
 * fragment_container, then shows the fragment chosen by the intent's int extra.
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

public class TransparentToolbarChildActivity extends BaseToolbarActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public String getScreenName(){
        // Returns an empty screen name, unlike the other activities, which return their class
        // name.
        return "";
    }


    public void showRequestedFragment(){

        // There is no -1 check, so a missing extra still goes to createFragment as -1.
        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);

        Fragment fragment = com.evdenia.AppContainer.getInstance().getNavigator().createFragment(this, fragmentId, getIntent().getExtras());
        com.evdenia.AppContainer.getInstance().getNavigator().getSectionSession().showFragment(fragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_toolbar_child);
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        // The custom icon is set before the toolbar becomes the action bar.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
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
