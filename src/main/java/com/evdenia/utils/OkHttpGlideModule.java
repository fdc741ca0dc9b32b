package com.evdenia.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.google.android.navigation.HttpClientFactory;

import okhttp3.OkHttpClient;

import java.io.InputStream;

/**
 * Registering with replace swaps the loaders for GlideUrl to InputStream, so image fetches go
 * through the given client.
 */
@GlideModule
public class OkHttpGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        final OkHttpClient client = HttpClientFactory.create(null, null);
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }
}
