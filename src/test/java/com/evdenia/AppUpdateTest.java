/*
 * Exercises the home screen's Play Core review and in-app update paths. The test runtime has no
 * Play Store, so a launch with a high launch counter logs a failed review request while the home
 * still shows its sections; a lower counter is only incremented. The flexible-update test puts a
 * FakeAppUpdateManager into the launched DrawerMenuActivity and calls its private availability
 * handler. It then steps the fake through accept, download and completion, reading each progress
 * message off the screen.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evdenia.base.AppUpdateActivity;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.DrawerMenuActivity;
import com.google.android.navigation.MediaHelper;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AppUpdateTest extends JobsTestBase {

    @Test
    public void withoutAPlayStoreTheUpdateAndReviewRequestsFailAndTheHomeGoesOn() {
        MediaHelper prefs = AppContainer.getInstance().getMediaHelper();
        // The counter is stored as a string; a stored 4 leads to a review attempt, which fails
        // without a store.
        prefs.savePreference(context, "LAUNCH_COUNTER", "4");

        assertTrue(app.launch(SplashActivity.class) instanceof DrawerMenuActivity);
        app.waitFor(() -> log("DrawerMenuActivity").contains("App Review failed"), 10);

        assertTrue(app.describe(), app.describe().contains("Pictures"));
        assertTrue(log("DrawerMenuActivity"), log("DrawerMenuActivity").contains("App Review failed"));
        assertTrue(log("PlayCore"), log("PlayCore").contains("AppUpdateService"));
    }

    @Test
    public void theReviewIsAskedForOnlyAfterTheCountedOpenings() {
        MediaHelper prefs = AppContainer.getInstance().getMediaHelper();
        prefs.savePreference(context, "LAUNCH_COUNTER", "2");
        app.launch(SplashActivity.class);

        // One launch adds one to the count, so 2 becomes 3, and at that count no review is
        // requested.
        assertEquals(3, prefs.getInt(context, "LAUNCH_COUNTER"));
        assertFalse(log("DrawerMenuActivity"), log("DrawerMenuActivity").contains("App Review failed"));
    }

    @Test
    public void anAcceptedFlexibleUpdateReportsItsDownloadWhileTheHomeStaysInFront() {
        DrawerMenuActivity home = (DrawerMenuActivity) app.launch(SplashActivity.class);
        FakeAppUpdateManager store = new FakeAppUpdateManager(home);
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        store.setClientVersionStalenessDays(3);
        // The fake replaces the activity's own manager, so the handler called below talks to it.
        ReflectionHelpers.setField(home, "appUpdateManager", store);
        // The activity's existing listener is passed on so that install-state changes from the
        // fake reach the activity's UI.
        InstallStateUpdatedListener listener = ReflectionHelpers.getField(home, "updateListener");
        ReflectionHelpers.callInstanceMethod(AppUpdateActivity.class, home, "handleUpdateAvailability",
                ClassParameter.from(BaseActivity.class, home),
                ClassParameter.from(InstallStateUpdatedListener.class, listener),
                ClassParameter.from(AppUpdateInfo.class, store.getAppUpdateInfo().getResult()));

        store.userAcceptsUpdate();
        // Feeds request code 1001 with RESULT_OK back to the activity, as an accepted update
        // dialog would.
        home.onActivityResult(1001, Activity.RESULT_OK, null);
        // Each state step of the fake is followed by a settle so the listener's message is drawn
        // before the screen text is read.
        store.downloadStarts();
        app.settle(1);
        assertTrue(app.describe(), app.describe().contains("Downloading app updates..."));
        store.downloadCompletes();
        app.settle(1);
        assertTrue(app.describe(), app.describe().contains("An update has just been downloaded."));
    }
}
