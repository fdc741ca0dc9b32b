package com.google.android.navigation;

import com.evdenia.AppContainer;

/**
 * Base of the services held by the AppContainer; gives them access to the other services.
 */
public class BaseHelper {

    private final AppContainer appContainer;

    public BaseHelper(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    public AppContainer getAppContainer() {
        return appContainer;
    }
}
