/*
 * Keeps a single shared container that creates each of its service objects on first request and
 * then reuses it. Callers go through getInstance() and then a getter, and repeated calls return
 * the same cached object. Each service is built by passing this container to its constructor, so a
 * service can reach its peers through the same getters. Nothing here resets the instance or any
 * cached service.
 */
package com.evdenia;

public class AppContainer {

    private final String TAG = AppContainer.class.getSimpleName();

    /**
     * The shared instance stays null until the first getInstance() call, then lasts for the life
     * of the process.
     */
    private static AppContainer instance;
    private com.google.android.navigation.AppUpdater appUpdater;
    private com.google.android.navigation.Navigator navigator;
    private com.evdenia.services.data.DataRepository dataManager;
    private com.google.android.navigation.AnalyticsLogger analyticsLogger;
    private com.google.android.navigation.Logger logger;
    private com.google.android.navigation.Preferences preferences;
    private com.google.android.navigation.ToolsApiManager toolsApiManager;
    private com.google.android.navigation.MediaHelper mediaHelper;

    /**
     * The constructor is private, so getInstance() is the only way to get a container.
     */
    private AppContainer(){}
    public static AppContainer getInstance(){
        if (instance == null){
            instance = new AppContainer();
        }
        return instance;
    }
    /**
     * Each getter works the same way: the field stays null until it is first requested, then keeps
     * that object. A service whose constructor calls its own getter would find the field still
     * null and create a second copy, because the assignment happens only after the constructor
     * returns.
     */
    public com.google.android.navigation.AppUpdater getAppUpdater() {
        if (appUpdater == null) {
            appUpdater = new com.google.android.navigation.AppUpdater(this);
        }
        return appUpdater;
    }
    public com.google.android.navigation.Navigator getNavigator() {
        if (navigator == null) {
            navigator = new com.google.android.navigation.Navigator(this);
        }
        return navigator;
    }
    /**
     * The data repository comes from the app's own services package, but it is cached the same way
     * as the other services.
     */
    public com.evdenia.services.data.DataRepository getDataManager() {
        if (dataManager == null) {
            dataManager = new com.evdenia.services.data.DataRepository(this);
        }
        return dataManager;
    }
    public com.google.android.navigation.AnalyticsLogger getAnalyticsLogger() {
        if (analyticsLogger == null) {
            analyticsLogger = new com.google.android.navigation.AnalyticsLogger(this);
        }
        return analyticsLogger;
    }
    public com.google.android.navigation.Logger getLogger() {
        if (logger == null) {
            logger = new com.google.android.navigation.Logger(this);
        }
        return logger;
    }
    public com.google.android.navigation.Preferences getPreferences() {
        if (preferences == null) {
            preferences = new com.google.android.navigation.Preferences(this);
        }
        return preferences;
    }
    public com.google.android.navigation.ToolsApiManager getToolsApiManager() {
        if (toolsApiManager == null) {
            toolsApiManager = new com.google.android.navigation.ToolsApiManager(this);
        }
        return toolsApiManager;
    }

    public com.google.android.navigation.MediaHelper getMediaHelper() {
        if (mediaHelper == null) {
            mediaHelper = new com.google.android.navigation.MediaHelper(this);
        }
        return mediaHelper;
    }
}
