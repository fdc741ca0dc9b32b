/*
 * Checks how the app decides to fetch content again from the test backend. updateMetadata compares
 * the server timestamp of each data set with the stored one: it sets the matching
 * PREFKEY_REFRESHDATA_ flag and stores the newer timestamp. updateAppDataAsync then fetches
 * consolidate data only when a refresh is due, which is measured through the backend's request
 * count. A final test points the base URL at a port with no server and expects the launcher's
 * error dialog.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.MediaHelper;
import com.google.android.navigation.ToolsApiManager;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

public class ContentSyncTest extends AppTestBase {
    /**
     * Each name pairs with a PREFKEY_REFRESHDATA_ flag and a PREFKEY_TIMESTAMP_ value.
     */
    private static final String[] DATA_SETS = {"CONSOLIDATE", "APPLINKS", "PHOTOEDITORRESOURCES"};

    private void updateMetadata() {
        // A one-slot array lets the callback report its result. It stays null until onComplete
        // runs, which is what the wait below polls for.
        final Boolean[] result = new Boolean[1];
        AppContainer.getInstance().getToolsApiManager().updateMetadata(context, new LaunchCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... messages) {
                result[0] = success;
            }
        });
        // Fails both when the callback never arrives within the wait and when it reports success
        // as false.
        assertTrue(app.waitFor(() -> result[0] != null, 10) && result[0]);
    }

    @Test
    public void metadataMarksADataSetForRefreshOnlyWhenTheServerTimestampIsNewer() {
        MediaHelper prefs = AppContainer.getInstance().getMediaHelper();
        updateMetadata();
        for (String set : DATA_SETS) {
            // nothing stored yet: every server timestamp is newer
            assertTrue(set, prefs.getBoolean(context, "PREFKEY_REFRESHDATA_" + set));
            // The flags are reset to false so the second run shows which ones it sets again.
            prefs.savePreference(context, "PREFKEY_REFRESHDATA_" + set, "false");
        }
        long consolidate = prefs.getLong(context, "PREFKEY_TIMESTAMP_CONSOLIDATE");
        // Storing one less than the server timestamp makes the server's newer, so the flag must
        // turn true and the server value be stored again.
        prefs.savePreference(context, "PREFKEY_TIMESTAMP_CONSOLIDATE", String.valueOf(consolidate - 1));
        // With Long.MAX_VALUE stored, no server timestamp can be newer, so this flag stays false.
        prefs.savePreference(context, "PREFKEY_TIMESTAMP_APPLINKS", String.valueOf(Long.MAX_VALUE));

        updateMetadata();

        assertTrue(prefs.getBoolean(context, "PREFKEY_REFRESHDATA_CONSOLIDATE"));
        assertFalse(prefs.getBoolean(context, "PREFKEY_REFRESHDATA_APPLINKS"));
        // This set's stored timestamp equals the server's, and equal is not newer.
        assertFalse(prefs.getBoolean(context, "PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES"));
        assertEquals(consolidate, prefs.getLong(context, "PREFKEY_TIMESTAMP_CONSOLIDATE"));
    }

    @Test
    public void storedContentIsFetchedAgainOnlyAfterANewerServerTimestamp() {
        ToolsApiManager sync = AppContainer.getInstance().getToolsApiManager();
        MediaHelper prefs = AppContainer.getInstance().getMediaHelper();
        sync.updateAppDataAsync(context);
        app.settle(10);
        assertFalse(AppContainer.getInstance().getDataManager().getAllSections(context).isEmpty());
        int fetched = backend().getRequestCount("consolidate");

        sync.updateAppDataAsync(context);
        app.settle(10);
        // A second sync with unchanged timestamps must not fetch consolidate again.
        assertEquals(fetched, backend().getRequestCount("consolidate"));

        long consolidate = prefs.getLong(context, "PREFKEY_TIMESTAMP_CONSOLIDATE");
        // Lowering the stored timestamp by one makes the next sync fetch exactly once more.
        prefs.savePreference(context, "PREFKEY_TIMESTAMP_CONSOLIDATE", String.valueOf(consolidate - 1));
        sync.updateAppDataAsync(context);
        app.settle(10);
        assertEquals(fetched + 1, backend().getRequestCount("consolidate"));
    }

    @Test
    public void unreachableBackendShowsTheErrorDialogAndClosesTheLauncher() throws Exception {
        int closedPort;
        // The socket binds a free loopback port and is closed at the end of the try block, leaving
        // a port that the app's requests find no server on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        setBaseUrl("http://127.0.0.1:" + closedPort + "/api/");

        app.launch(SplashActivity.class);
        assertTrue(app.describe(), app.describe().contains("dialog:\n  " + context.getString(R.string.error_check_internet_restart_app)));

        app.step("choose:OK");
        // Choosing OK finishes the launcher, leaving no current activity.
        assertNull(app.current());
    }
}
