package com.google.android.navigation;

/**
 * Result of a static data list request; data is null when success is false.
 */
public interface StaticDataListCallback {

    void onStart();

    /**
     * Check success before reading data; a failed request passes null.
     */
    void onComplete(boolean success, StaticDataList data);
}
