package com.evdenia;

import android.os.Bundle;
import android.view.Gravity;

import com.evdenia.base.BaseActivity;
import com.google.android.navigation.LaunchCallback;

/**
 * Launcher. On the first run (no app row stored) it syncs the metadata and then the consolidated
 * content from the backend before opening the home screens; with content stored the home screens
 * open at once and DrawerMenuActivity's AppUpdateCheckTask refreshes the content in the background.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppContainer.getInstance().getDataManager().getApp(this) != null) {
            openLauncherScreens();
            return;
        }
        AppContainer.getInstance().getToolsApiManager().updateMetadata(getApplicationContext(), new Step() {
            @Override
            public void onComplete(boolean success, String... messages) {
                if (!success) {
                    // openLauncherScreens shows the error dialog when nothing is stored
                    openLauncherScreens();
                    return;
                }
                AppContainer.getInstance().getToolsApiManager().updateConsolidateData(getApplicationContext(), new Step() {
                    @Override
                    public void onComplete(boolean success, String... messages) {
                        openLauncherScreens();
                    }
                });
            }
        });
    }

    private void openLauncherScreens() {
        AppContainer.getInstance().getNavigator().openLauncherScreens(this, new Step() {
            @Override
            public void onComplete(boolean success, String... messages) {
                finish();
            }
        });
    }

    /** Every step shows the progress snackbar while it runs. */
    private abstract class Step implements LaunchCallback {
        @Override
        public void onStart() {
            showProgressSnackbar(Gravity.BOTTOM);
        }
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getAdContainerId() {
        return -1;
    }
}
