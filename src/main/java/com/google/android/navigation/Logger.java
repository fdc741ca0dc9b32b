/*
 * Writes log lines to logcat at info, debug or error level, optionally with a throwable's stack
 * trace; String.valueOf makes a null message appear as the text null.
 */
package com.google.android.navigation;

import android.util.Log;

import com.evdenia.AppContainer;

/**
 * Writes the app's log lines to logcat.
 */
public class Logger extends BaseHelper {

    public Logger(AppContainer appContainer) {
        super(appContainer);
    }

    public void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
