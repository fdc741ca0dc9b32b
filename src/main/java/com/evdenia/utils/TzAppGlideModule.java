package com.evdenia.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.android.navigation.ek;

/**
 * Adds nothing to the parent behaviour. It only forwards the registration call.
 */
public class TzAppGlideModule extends ek {
    @Override
    public void a(Context context, Glide builder, Registry registry) {
        super.a(context, builder, registry);
    }
}
