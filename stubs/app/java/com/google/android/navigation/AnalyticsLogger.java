/*
 * Stand-in for the app's analytics client behind AppContainer.getAnalyticsLogger() (event and screen-view
 * tracking, as Firebase Analytics does), which would send data to an analytics service. Events and
 * screen views are written to the app's log instead.
 */
package com.google.android.navigation;

import android.app.Activity;
import android.content.Context;

import com.evdenia.AppContainer;

public class AnalyticsLogger extends BaseHelper {

    private static final String TAG = AnalyticsLogger.class.getSimpleName();

    public AnalyticsLogger(AppContainer appContainer) {
        super(appContainer);
    }

    public void logEvent(Context context, String event, String detail) {
        getAppContainer().getLogger().log(TAG, "event: " + event + " (" + detail + ")");
    }

    public void trackScreenView(Activity activity, String screenName) {
        getAppContainer().getLogger().log(TAG, "screen: " + screenName);
    }
}
