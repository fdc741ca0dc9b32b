package com.evdenia.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.evdenia.AppContainer;

/**
 * Starts the background metadata check: the backend's latest app version is stored, and each
 * data set whose timestamp is newer than the stored one is downloaded again.
 */
public class AppUpdateCheckTask extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public AppUpdateCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        AppContainer.getInstance().getToolsApiManager().updateAppDataAsync(context);
        return null;
    }
}
