package com.google.android.navigation;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client for the backend and for image loading. Either interceptor may be null.
 */
public final class HttpClientFactory {

    private HttpClientFactory() {
    }

    /**
     * The auth interceptor runs first, so the logging interceptor sees the final request.
     */
    public static OkHttpClient create(Interceptor logging, Interceptor auth) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added. With both arguments null, the
        // client has no interceptors at all.
        if (auth != null) {
            builder.addInterceptor(auth);
        }
        if (logging != null) {
            builder.addInterceptor(logging);
        }
        return builder.build();
    }
}
