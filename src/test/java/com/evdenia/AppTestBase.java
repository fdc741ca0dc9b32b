package com.evdenia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.core.content.FileProvider;

import com.evdenia.backend.BackendServer;
import com.evdenia.services.data.AppDatabaseHolder;
import com.google.android.navigation.ToolsApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Shared by the tests and the start command: the backend stand-in (started once, on a free port),
 * the app pointed at it, the permissions a user would allow, and a driver for the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = {HostShadows.ShadowPdfEngine.class, HostShadows.ShadowRewindingPlayer.class})
public abstract class AppTestBase {
    // Static, so one server serves every test in the process. It is never stopped here.
    private static BackendServer backend;

    protected Application context;
    protected AppDriver app;

    @Before
    public void startBackendAndApp() throws Exception {
        // Port 0 lets the system pick a free port, and the URL is read back from the server.
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // AppContainer, the database holder and the Retrofit instance live as long as the process:
        // every test starts from fresh ones on its own application.
        ReflectionHelpers.setStaticField(AppContainer.class, "instance", null);
        ReflectionHelpers.setStaticField(AppDatabaseHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(ToolsApiManager.class, "retrofit", null);
        // FileProvider keeps the roots of the first application it served
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // the stand-in's sound and video files play for 20 seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20_000, 0));
        // The URL preference is written after the resets and before any screen starts, so the
        // first API call reads it.
        context = RuntimeEnvironment.getApplication();
        setBaseUrl(backend.getBaseUrl());
        // Granted up front so that no permission dialog interrupts the screens.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_SETTINGS);
        // Subclasses may replace this driver to capture its output.
        app = new AppDriver(System.out);
    }

    @After
    public void closeDatabaseAndGlide() {
        // Reading the field directly means a test that never used the database does not create one
        // just to close it.
        AppDatabaseHolder database = ReflectionHelpers.getStaticField(AppDatabaseHolder.class, "instance");
        if (database != null) {
            database.getDatabase().close();
        }
        // Glide keeps a process-wide instance. Tearing it down lets the next test's application
        // build its own.
        com.bumptech.glide.Glide.tearDown();
    }

    /** The setting ToolsApiManager.getBaseUrl reads; takes effect before the first API call. */
    protected void setBaseUrl(String url) {
        AppContainer.getInstance().getMediaHelper().savePreference(context, "PREFKEY_BASE_URL", url);
    }

    // Lets tests count the requests the server has received.
    protected static BackendServer backend() {
        return backend;
    }
}
