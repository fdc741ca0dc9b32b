package com.evdenia.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.android.navigation.gk;
import com.google.android.navigation.hg;
import com.google.android.navigation.tp1;
import com.google.android.navigation.vf1;

import java.io.InputStream;

/**
 * Registering with r replaces the existing loaders for hg to InputStream, so image fetches go
 * through the given client.
 */
public class OkHttpGlideModule extends gk {

    @Override
    public void a(Context context, Glide builder, Registry registry) {
        final tp1 client = vf1.a(null, null);
        registry.r(hg.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }
}
