package com.google.android.navigation;

/**
 * Result of an asynchronous load.
 */
public interface Callback<T> {

    void onLoading();

    void onSuccess(T result);

    void onError(Throwable e);
}
