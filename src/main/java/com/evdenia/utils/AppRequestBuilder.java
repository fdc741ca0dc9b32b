package com.evdenia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.google.android.navigation.ke;
import com.google.android.navigation.ok;
import com.google.android.navigation.sh;
import com.google.android.navigation.uk_2;

/**
 * Builder whose overrides only narrow the return type for chaining. Its constructor is
 * package-private and it is created through AppRequestManager.d.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Arguments pass straight to the parent. Instances come from AppRequestManager.d.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> w0(uk_2<TranscodeType>  requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.w0(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c(ok<?> other) {
        return (AppRequestBuilder<TranscodeType>) super.c(other);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f() {
        return (AppRequestBuilder<TranscodeType>) super.f();
    }

    /**
     * Covariant clone, so copies of a configured request keep this builder type.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> h(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.h(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(ke diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.j(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k(sh strategy) {
        return (AppRequestBuilder<TranscodeType>) super.k(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l(Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.l(format);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public AppRequestBuilder<TranscodeType> J0(uk_2<TranscodeType>  requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.J0(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> K0(Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.K0(bitmap);
    }

    @Override
    public AppRequestBuilder<TranscodeType> L0(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.L0(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> M0(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.M0(resourceId);
    }

    /**
     * The other load overloads keep the subclass type the same way. Adding a parent method without
     * an override here breaks the chained type.
     */
    @Override
    public AppRequestBuilder<TranscodeType> N0(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.N0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> O0(String string) {
        return (AppRequestBuilder<TranscodeType>) super.O0(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y() {
        return (AppRequestBuilder<TranscodeType>) super.Y();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z() {
        return (AppRequestBuilder<TranscodeType>) super.Z();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0() {
        return (AppRequestBuilder<TranscodeType>) super.a0();
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0() {
        return (AppRequestBuilder<TranscodeType>) super.b0();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e0(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.e0(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f0(int placeholderId) {
        return (AppRequestBuilder<TranscodeType>) super.f0(placeholderId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g0(com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.g0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> n0(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.n0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o0(com.bumptech.glide.load.Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.o0(signature);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p0(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.p0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> q0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.q0(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> T0(float thumbSizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.T0(thumbSizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> r0(Transformation<Bitmap> bitmapTransformation) {
        return (AppRequestBuilder<TranscodeType>) super.r0(bitmapTransformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> U0(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.U0(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> v0(boolean force) {
        return (AppRequestBuilder<TranscodeType>) super.v0(force);
    }
}
