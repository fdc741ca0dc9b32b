package com.evdenia;

import android.app.Activity;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * For the tests of the drawer's jobs: keeps what the driver prints (the intents sent outside the
 * app among it) and reads the app's log.
 */
public abstract class JobsTestBase extends AppTestBase {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void keepWhatTheDriverPrints() {
        app = new AppDriver(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                System.out.write(b);
                printed.write(b);
            }
        }, true));
    }

    protected String printed() {
        return printed.toString();
    }

    /** Taps a drawer item of the home screen, as a person would after opening the drawer. */
    protected void drawer(Activity home, int itemId) {
        NavigationView drawer = home.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        app.settle(10);
    }

    protected String log(String tag) {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            s.append(item.msg).append('\n');
        }
        return s.toString();
    }
}
