package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdenia.base.DrawerMenuActivity;
import com.google.android.navigation.MediaHelper;

import org.junit.Test;

public class AppUpdateTest extends JobsTestBase {

    @Test
    public void withoutAPlayStoreTheUpdateAndReviewRequestsFailAndTheHomeGoesOn() {
        MediaHelper prefs = AppContainer.getInstance().getImageLoader();
        prefs.savePreference(context, "LAUNCH_COUNTER", "4");

        assertTrue(app.launch(SplashActivity.class) instanceof DrawerMenuActivity);
        app.waitFor(() -> log("DrawerMenuActivity").contains("App Review failed"), 10);

        assertTrue(app.describe(), app.describe().contains("Pictures"));
        assertTrue(log("DrawerMenuActivity"), log("DrawerMenuActivity").contains("App Review failed"));
        assertTrue(log("PlayCore"), log("PlayCore").contains("AppUpdateService"));
    }

    @Test
    public void theReviewIsAskedForOnlyAfterTheCountedOpenings() {
        MediaHelper prefs = AppContainer.getInstance().getImageLoader();
        prefs.savePreference(context, "LAUNCH_COUNTER", "2");
        app.launch(SplashActivity.class);

        assertEquals(3, prefs.getInt(context, "LAUNCH_COUNTER"));
        assertFalse(log("DrawerMenuActivity"), log("DrawerMenuActivity").contains("App Review failed"));
    }
}
