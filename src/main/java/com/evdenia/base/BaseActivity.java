/*
 * Base for the app's screens. It applies a theme chosen by an intent extra before creation, and
 * hides three marketing menu items when the navigator reports the KIDS category. Toolbar rate,
 * share and app-list items are routed to the navigator. Subclasses supply a screen name for
 * trackScreen and an ad container id for addAdView. One progress snackbar per activity is reused
 * across showProgressSnackbar calls.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.marketing.menu.AppListType;
import com.evdenia.utils.UiUtils;

public abstract class BaseActivity extends PermissionHelper {
    /**
     * Created lazily by showProgressSnackbar; dismissSnackbar hides it but keeps it for reuse.
     */
    private Snackbar snackbar;
    private final String logTag = getClass().getSimpleName();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The colour theme of the app or section that opened this screen; set before the views
        // are created.
        int themeRes = UiUtils.getThemeStyleRes(getIntent().getLongExtra("BUNDLE_KEY_THEME", -1));
        // A missing extra passes -1 to getThemeStyleRes, and a result of -1 leaves the current
        // theme in place.
        if (themeRes != -1) {
            setTheme(themeRes);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items not in the menu come back null from findItem and are skipped.
        if(AppContainer.getInstance().getNavigator().isWallpaperCategory("KIDS")){
            MenuItem popularAppsMenuItem = menu.findItem(R.id.popularAppsMenuBtn);
            MenuItem moreAppsMenuBtn = menu.findItem(R.id.moreAppsMenuBtn);
            MenuItem similarAppsMenuBtn = menu.findItem(R.id.similarAppsMenuBtn);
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
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still fall through to super, and its result is returned. The three
        // app-list items open the same page with different list types.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }else if (item.getItemId() == R.id.rateUsMenuBtn) {
            AppContainer.getInstance().getNavigator().rateApp(this);
        }else if (item.getItemId() == R.id.shareAppMenuBtn) {
            AppContainer.getInstance().getNavigator().shareApp(this,false);
        }else if (item.getItemId() == R.id.moreAppsMenuBtn) {
            AppContainer.getInstance().getNavigator().openAppLinksPage(this, AppListType.ALL);
        }else if (item.getItemId() == R.id.similarAppsMenuBtn) {
            AppContainer.getInstance().getNavigator().openAppLinksPage(this, AppListType.SIMILAR);
        } else if(item.getItemId() == R.id.popularAppsMenuBtn){
            AppContainer.getInstance().getNavigator().openAppLinksPage(this, AppListType.PROMOTED);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void trackScreen() {
        // The screen view name is a fixed prefix, a colon, then getScreenName().
        AppContainer.getInstance().getAnalyticsLogger().trackScreenView(this, "11432c9c-6fca-11eb-ae6e-005056910262:" + getScreenName());
    }

    public abstract String getScreenName();

    public abstract int getAdContainerId();

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    public void addAdView() {
        // An ad container id of -1 means the screen has no banner slot; any other id must name a
        // LinearLayout or the assignment below fails its cast.
        if (getAdContainerId() != -1) {
            LinearLayout adContainer = findViewById(getAdContainerId());
            // The banner comes from the app updater and fills the container's width at its own
            // height.
            adContainer.addView(AppContainer.getInstance().getAppUpdater()
                            .createBannerView(this, null),
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Only the first message is used; a null or empty array gives "Please wait...". Nothing is
     * shown if the content view is not found.
     */
    public void showProgressSnackbar(int gravity, String... message) {
        String msg = "Please wait...";
        if (message != null && message.length > 0) {
            msg = message[0];
        }
        View view = findViewById(android.R.id.content);
        if (view != null) {
            // The snackbar is built once and then reused with the latest text; gravity from later
            // calls is ignored, and the progress spinner is also added only once.
            if (snackbar == null) {
                snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE);
                View snackView = snackbar.getView();
                // Gravity is set through the snackbar view's FrameLayout layout params.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
                params.gravity = gravity;
                snackView.setLayoutParams(params);
                ((ViewGroup) snackbar.getView().findViewById(R.id.snackbar_text).getParent())
                        .addView(new ProgressBar(this));
            }
            // The text is updated on every call, so repeated calls refresh one snackbar instead of
            // stacking new ones.
            snackbar.setText(msg);
            snackbar.show();
        }
    }

    public void showToast(int gravity, String message) {
        // A short toast at the given gravity with no x or y offset.
        Toast mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }
}
