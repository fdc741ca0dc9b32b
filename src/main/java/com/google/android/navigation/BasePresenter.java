package com.google.android.navigation;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

/**
 * Base of the screen presenters: shows locally stored rows first and refreshes them from the server
 * when there are none or when a refresh is forced.
 */
public abstract class BasePresenter {

    private final BaseActivity activity;

    public BasePresenter(BaseActivity activity, BaseView view) {
        this.activity = activity;
    }

    public BasePresenter(BaseActivity activity, boolean flag) {
        this.activity = activity;
    }

    /**
     * Pushes the locally stored rows to the view; returns true if something was shown.
     */
    public abstract boolean load();

    /**
     * Refreshes the data from the server.
     */
    public void fetchData(LaunchCallback callback) {
        AppContainer.getInstance().getToolsApiManager().updateConsolidateData(activity, callback);
    }

    public void fetch(boolean force, LaunchCallback callback) {
        if (!force && load()) {
            callback.onStart();
            callback.onComplete(true);
            return;
        }
        fetchData(callback);
    }

    public void load(boolean force) {
        if (!force && load()) {
            return;
        }
        fetchData(new LaunchCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... messages) {
                if (success) {
                    load();
                }
            }
        });
    }
}
