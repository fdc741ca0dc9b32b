package com.evdenia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.navigation.ak;
import com.google.android.navigation.vj;
import com.google.android.navigation.vk;

/**
 * Request manager that makes the stored options and the builders it creates use the App
 * subclasses.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, vj lifecycle, ak treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    protected void x(vk requestOptions) {
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = (new AppRequestOptions()).c(requestOptions);
        }
        super.x(requestOptions);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> d(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(super.t, this, resourceClass, super.u);
    }
    @Override
    public AppRequestBuilder<Bitmap> f() {
        return (AppRequestBuilder<Bitmap>) super.f();
    }

    @Override
    public AppRequestBuilder<Drawable> h() {
        return (AppRequestBuilder<Drawable>) super.h();
    }

    @Override
    public AppRequestBuilder<Drawable> q(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.q(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> r(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.r(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> s(String string) {
        return (AppRequestBuilder<Drawable>) super.s(string);
    }
}
