package com.google.android.navigation;

/**
 * Result of a static data detail request; item is null when success is false.
 */
public interface StaticDataDetailsCallback {

    void onStart();

    /**
     * Check success before using item; a failed request passes null.
     */
    void onComplete(boolean success, StaticDataItem item);
}
