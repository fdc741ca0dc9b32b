/*
 * Main screen with a navigation drawer, a toolbar and a fragment container. onCreate sets the
 * layout, binds views, starts native ads, and posts an app-update check to run after onCreate
 * returns. It then fills the drawer header, wires the drawer toggle, sets up the section session,
 * shows the requested fragment, and finally hides drawer entries that do not apply. Drawer choices
 * are passed to the navigator. Back closes an open drawer first and otherwise opens feedback.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.SectionType;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.marketing.menu.AppListType;

import java.util.List;

public class DrawerMenuActivity extends com.evdenia.base.AppUpdateActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public String getScreenName(){
        return getClass().getSimpleName();
    }

    /**
     * Returns true at the first like-enabled section whose type is one of those listed; a null or
     * empty list gives false.
     */
    private boolean hasFavouriteItems(){

        boolean result = false;

        List<SectionItem> menuItems = com.evdenia.AppContainer.getInstance().getDataManager().getSectionsWithLikesEnabled(this);
        if(menuItems != null && menuItems.size() >0) {

            for (SectionItem item : menuItems) {
                if(item.getType() == SectionType.WEB_URL.getValue() ||
                        item.getType() == SectionType.CONTACT.getValue() ||
                        item.getType() == SectionType.IMAGEGALLERY.getValue() ||
                        item.getType() == SectionType.QUOTE.getValue() ||
                        item.getType() == SectionType.STATIC_DATA.getValue() ||
                        item.getType() == SectionType.HTML_TEMPLATE.getValue() ||
                        item.getType() == SectionType.STORY.getValue()){
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public void updateMenuVisibility(){

        // Each check has its own try, so a failure in the favourites part, such as findItem
        // returning null, is only logged and does not stop the KIDS check.
        try {
            if(!hasFavouriteItems()) {
                MenuItem item = navigationView.getMenu().findItem(R.id.myfavouriteBtn);
                item.setVisible(false);
            }
        }catch(Exception e){
            com.evdenia.AppContainer.getInstance().getLogger().log(TAG, "Handle visibility of favourit drawer menu: "+e.getMessage());
        }

        try {
            // In the "KIDS" category the popular, more and similar app entries are hidden.
            if (com.evdenia.AppContainer.getInstance().getNavigator().isWallpaperCategory("KIDS")) {
                Menu drawerMenu = navigationView.getMenu();
                drawerMenu.findItem(R.id.popularAppsMenuBtn).setVisible(false);
                drawerMenu.findItem(R.id.moreAppsMenuBtn).setVisible(false);
                drawerMenu.findItem(R.id.similarAppsMenuBtn).setVisible(false);
            }
        }catch(Exception e){

            com.evdenia.AppContainer.getInstance().getLogger().log(TAG, "Handle visibility of drawer menu app category 'KIDS': " + e.getMessage());
        }
    }

    public void showRequestedFragment(){

        // No -1 check here, so a missing extra passes -1 to createFragment.
        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
        Fragment fragment = com.evdenia.AppContainer.getInstance().getNavigator().createFragment(this, fragmentId, getIntent().getExtras());
        com.evdenia.AppContainer.getInstance().getNavigator().getSectionSession().showFragment(fragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Every choice, whether matched or not, closes the drawer, and returning true marks the
        // tapped item as selected.
        if(item.getItemId() == android.R.id.home)
            com.evdenia.AppContainer.getInstance().getNavigator().openFeedback(this);
        else if(item.getItemId() == R.id.myfavouriteBtn)
            com.evdenia.AppContainer.getInstance().getNavigator().openSectionsScreen(this);
        else if(item.getItemId() == R.id.rateUsMenuBtn){
            com.evdenia.AppContainer.getInstance().getNavigator().rateApp(this);
        }else if(item.getItemId() == R.id.shareAppMenuBtn){
            com.evdenia.AppContainer.getInstance().getNavigator().shareApp(this, false);
        }else if(item.getItemId() == R.id.aboutUsMenuBtn)
            com.evdenia.AppContainer.getInstance().getNavigator().openAboutUs(this);
        else if(item.getItemId() == R.id.moreAppsMenuBtn)
            com.evdenia.AppContainer.getInstance().getNavigator().openAppLinksPage(this, AppListType.ALL);
        else if(item.getItemId() == R.id.similarAppsMenuBtn)
            com.evdenia.AppContainer.getInstance().getNavigator().openAppLinksPage(this, AppListType.SIMILAR);
        else if(item.getItemId() == R.id.popularAppsMenuBtn)
            com.evdenia.AppContainer.getInstance().getNavigator().openAppLinksPage(this, AppListType.PROMOTED);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it opens feedback instead of calling the
        // superclass, so it never finishes the activity directly.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        com.evdenia.AppContainer.getInstance().getNavigator().openFeedback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_menu);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        setupScreen();

        com.google.android.navigation.AdsHelper.Native.initialize(this);

        //check for app update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try{
                    // Posting to the handler delays starting the task until the current
                    // main-thread work is done. Only exceptions thrown while creating or starting
                    // the task are caught here.
                    new com.evdenia.widget.AppUpdateCheckTask(getApplicationContext()).execute();

                }catch(Exception e){
                    com.evdenia.AppContainer.getInstance().getLogger().logError(TAG, "checkForMobileAppUpdate exception="+e.getMessage(), e);
                }
            }
        });


        //update drawer header
        int headerViewItemCount = navigationView.getHeaderCount();
        // Uses the last header view; with no header, the name, tagline and icon setup is skipped.
        if( headerViewItemCount > 0) {
            View headerView = navigationView.getHeaderView(headerViewItemCount - 1);
            TextView appName = headerView.findViewById(R.id.TextView_appName);
            TextView appPunchLine = headerView.findViewById(R.id.TextView_punchLine);
            appName.setText("Angel Wallpapers: HD Images, Free Pics download");
            appName.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(this));

            appPunchLine.setText("Angel Wallpaper: HD images, Free Pics mobile wallpapers, download free HD wallpa");
            appPunchLine.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(this));

            ImageView appIcon = headerView.findViewById(R.id.imageView);
            // The icon URL is built from the app config's icon path. The launcher icon shows while
            // it loads, and Glide caches both the original and the transformed image on disk.
            String imageUrl = com.evdenia.AppContainer.getInstance().getMediaHelper().buildImageUrl(this,
                    com.evdenia.AppContainer.getInstance().getNavigator().getAppConfig(this).getAppIconPath());
            com.bumptech.glide.Glide.with(this).load(imageUrl)
                    .placeholder(R.mipmap.launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(appIcon);
        }

        navigationView.setNavigationItemSelectedListener(this);

        // The toggle puts the drawer icon on the toolbar and follows the drawer's open and closed
        // state; syncState makes the icon match the current state.
        androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // The session must exist before showRequestedFragment uses it, and menu visibility is
        // adjusted last, once the drawer is fully set up.
        com.evdenia.AppContainer.getInstance().getNavigator().initSectionSession(getSupportFragmentManager(), R.id.fragment_container);
        showRequestedFragment();

        updateMenuVisibility();
    }

    @Override
    public int getAdContainerId(){
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {
            // super.onBackPressed skips this class's back override, so the home button neither
            // closes the drawer nor opens feedback.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
