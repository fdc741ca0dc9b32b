/*
 * Application-level Glide module picked up by Glide's annotation processor; its single override
 * only calls the parent, so it registers no components of its own.
 */
package com.evdenia.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class TzAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        super.registerComponents(context, builder, registry);
    }
}
