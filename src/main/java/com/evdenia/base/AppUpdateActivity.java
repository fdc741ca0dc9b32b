/*
 * Checks Google Play for an app update when a subclass activity is created, and asks for an in-app
 * review once a stored launch count is high enough. The update check is asynchronous:
 * handleUpdateAvailability either starts an immediate flow, or registers the install listener and
 * starts a flexible one. Both flows use request code 1001, which onActivityResult checks. The
 * listener drives a download snackbar and then a restart snackbar whose action completes the
 * install. onResume queries the same manager again to resume an unfinished immediate update, and
 * onDestroy unregisters the stored listener.
 */
package com.evdenia.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.evdenia.AppContainer;

public abstract class AppUpdateActivity extends BaseActivity {
    /**
     * Stored on every update check so onDestroy can unregister it, even though only the flexible
     * path registers it.
     */
    InstallStateUpdatedListener updateListener;
    /**
     * Shared by the create-time check, onResume and the restart action; it stays null until one of
     * the first two creates it.
     */
    AppUpdateManager appUpdateManager;
    private final String logTag = getClass().getSimpleName();

    /**
     * Only two statuses change the UI. Downloading reuses the bottom progress snackbar on each
     * callback, and downloaded switches to the restart prompt. Any other status does nothing.
     */
    private void onInstallStateUpdated(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            showProgressSnackbar(Gravity.BOTTOM,"Downloading app updates...");
        } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar();
        }
    }

    /**
     * Runs after each resume. A finished download shows the restart prompt again. An update
     * started by the app and still in progress is reopened as an immediate flow with request code
     * 1001. Any other state changes nothing.
     */
    private void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 1001);
            } catch (IntentSender.SendIntentException e) {
                AppContainer.getInstance().getLogger().logError(logTag, "In-App Update Issue", e);
            }
        }
    }

    /**
     * Asks Play to install the downloaded update, which restarts the app; the clicked view is not
     * used.
     */
    private void completeUpdate(View view) {
        appUpdateManager.completeUpdate();
    }

    private void launchReviewFlow(ReviewManager manager, BaseActivity activity, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            // This callback runs when the flow completes, whether or not it succeeded; the result
            // is not inspected.
            flow.addOnCompleteListener(result -> onReviewSuccess(result));
        } else {
            AppContainer.getInstance().getLogger().logError(logTag, "Request Review Error", task.getException());
            AppContainer.getInstance().getLogger().debug(logTag, "App Review failed");
        }
    }

    private void onReviewSuccess(Task<Void> result) {
        AppContainer.getInstance().getLogger().debug(logTag, "App Review success");
    }

    /**
     * The update information arrives later through the success listener, so a failed task leads to
     * no flow at all.
     */
    private void checkForInAppUpdate(BaseActivity activity, InstallStateUpdatedListener listener) {
        // Creates instance of the manager.
        updateListener = listener;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Returns a task that delivers the current update information.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(info -> handleUpdateAvailability(activity, listener, info));
    }

    /**
     * If an update is available but IMMEDIATE is not allowed and staleness is null, neither branch
     * runs and no flow starts. The same happens for any availability other than UPDATE_AVAILABLE.
     */
    private void handleUpdateAvailability(BaseActivity activity, InstallStateUpdatedListener listener, AppUpdateInfo updateInfo) {
        // Checks that the platform will allow the specified type of update.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // IMMEDIATE is tried first; FLEXIBLE is used only when staleness is known and at least one
            // day.
            if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                AppContainer.getInstance().getLogger().debug(logTag, "UPDATE_AVAILABLE->IMMEDIATE");
                startUpdateFlow(activity, appUpdateManager, updateInfo, AppUpdateType.IMMEDIATE);

            } else if (updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    && updateInfo.clientVersionStalenessDays() != null
                    && updateInfo.clientVersionStalenessDays() >= 1) {
                // Before starting an update, register a listener for updates.
                AppContainer.getInstance().getLogger().debug(logTag, "UPDATE_AVAILABLE->FLEXIBLE");
                // The listener is registered only on the FLEXIBLE path, because only that path
                // reports download progress through it.
                if (listener != null) {
                    appUpdateManager.registerListener(listener);
                }
                // Start an update.
                startUpdateFlow(activity, appUpdateManager, updateInfo, AppUpdateType.FLEXIBLE);
            }
        }
    }

    /**
     * Uses the manager passed in, which is the field here. A failed send is logged, not rethrown.
     */
    private void startUpdateFlow(BaseActivity activity, AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, int appUpdateType) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, 1001);
        } catch (IntentSender.SendIntentException e) {
            AppContainer.getInstance().getLogger().logError(logTag, "App Update Request", e);
        }
    }

    /**
     * Starting from a stored 0, the first four calls save 1, 2, 3 and 4 and return. After that the
     * read value is 4, the count is no longer raised, and every call requests a review.
     */
    private void requestAppReview(BaseActivity activity) {
        int counter = AppContainer.getInstance().getMediaHelper().getInt(activity, "LAUNCH_COUNTER");
        AppContainer.getInstance().getLogger().debug(logTag,
                "LaunchCounter for App Review::" + counter);
        if (counter < 4) {
            counter = counter + 1;
            AppContainer.getInstance().getMediaHelper().savePreference(activity,
                    "LAUNCH_COUNTER", String.valueOf(counter));
            return;
        }
        // Creates instance of the manager.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // Requests the review information.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // Launches the review flow once the request completes.
        request.addOnCompleteListener(task -> launchReviewFlow(reviewManager, activity, task));
    }

    /**
     * Anchored to the view with the drawer id, so the subclass layout must contain it. The
     * snackbar stays until dismissed, and its RESTART action calls completeUpdate.
     */
    private void showUpdateDownloadedSnackbar() {
        Snackbar snackbar = Snackbar.make(
                findViewById(com.evdenia.angelwallpaperhdimagesfre.R.id.drawer),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> completeUpdate(view));
        snackbar.setActionTextColor(getResources().getColor(com.evdenia.angelwallpaperhdimagesfre.R.color.white));
        snackbar.show();
    }

    /**
     * Must run after the content view is set, since addAdView looks up the banner container by id.
     */
    public void setupScreen() {
        addAdView();
        trackScreen();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Lollipop neither step runs. Each step has its own try, so a failed update check
        // still lets the review request run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            InstallStateUpdatedListener listener = state -> onInstallStateUpdated(state);
            try {
                checkForInAppUpdate(this, listener);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().debug(logTag, "in app update excepton::" + e.getCause());
            }
            try {
                requestAppReview(this);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().debug(logTag, "in app review excepton::" + e.getCause());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // An accepted flexible update only starts downloading now, so the listener stays
            // registered to report its progress until the activity is destroyed.
            if (resultCode != RESULT_OK) {
                AppContainer.getInstance().getLogger().debug(logTag, "Update flow failed! Result code: " + resultCode);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // updateListener is set by any update check, even one that never registered it.
        if (appUpdateManager != null && updateListener != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null here when onCreate skipped the update check below Lollipop, or when the check
        // failed before creating the manager.
        if(appUpdateManager==null){
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        // Checks that the update is not stalled during 'onResume()'.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> startUpdateIfAvailable(appUpdateInfo));
    }
}
