package com.evdenia.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.google.android.navigation.ke;
import com.google.android.navigation.ok;
import com.google.android.navigation.sh;
import com.google.android.navigation.vk;

/**
 * Each override only casts the parent result, so chained calls keep this type. A parent option
 * method without such an override returns the parent type mid-chain.
 */
public final class AppRequestOptions extends vk implements Cloneable {
    @Override
    public AppRequestOptions c(ok<?> other) {
        // AppRequestManager.x uses this to copy foreign options into this type.
        return (AppRequestOptions) super.c(other);
    }

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions h(Class<?> resourceClass) {
        return (AppRequestOptions) super.h(resourceClass);
    }

    @Override
    public AppRequestOptions j(ke diskCacheStrategy) {
        return (AppRequestOptions) super.j(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions k(sh strategy) {
        return (AppRequestOptions) super.k(strategy);
    }

    @Override
    public AppRequestOptions Y() {
        return (AppRequestOptions) super.Y();
    }

    @Override
    public AppRequestOptions Z() {
        return (AppRequestOptions) super.Z();
    }

    @Override
    public AppRequestOptions a0() {
        return (AppRequestOptions) super.a0();
    }

    @Override
    public AppRequestOptions b0() {
        return (AppRequestOptions) super.b0();
    }

    @Override
    public AppRequestOptions e0(int width, int height) {
        return (AppRequestOptions) super.e0(width, height);
    }

    @Override
    public AppRequestOptions f0(int placeholderId) {
        return (AppRequestOptions) super.f0(placeholderId);
    }

    @Override
    public AppRequestOptions g0(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.g0(priority);
    }

    @Override
    public <Y> AppRequestOptions n0(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (AppRequestOptions) super.n0(option, value);
    }

    @Override
    public AppRequestOptions o0(com.bumptech.glide.load.Key signature) {
        return (AppRequestOptions) super.o0(signature);
    }

    @Override
    public AppRequestOptions p0(float sizeMultiplier) {
        return (AppRequestOptions) super.p0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions q0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.q0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions r0(Transformation<Bitmap> bitmapTransformation) {
        return (AppRequestOptions) super.r0(bitmapTransformation);
    }

    @Override
    public AppRequestOptions v0(boolean force) {
        return (AppRequestOptions) super.v0(force);
    }
}
