package com.google.android.navigation;

/**
 * Progress of a long running job: onStart when it begins, onComplete with its outcome and any messages.
 */
public interface LaunchCallback {

    void onStart();

    /**
     * Callers may pass no messages, and the array is then empty.
     */
    void onComplete(boolean success, String... messages);
}
