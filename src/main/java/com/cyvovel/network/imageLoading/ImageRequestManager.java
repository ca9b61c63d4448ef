package com.cyvovel.network.imageLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.n;

import unnamed.Pf;
import unnamed.Vf;
import unnamed.rg;

public class ImageRequestManager extends n {
    public ImageRequestManager(com.bumptech.glide.e glide, Pf lifecycle, Vf treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public TypedRequestBuilder<Drawable> b() {
        return (TypedRequestBuilder<Drawable>) super.b();
    }

    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Every typed request starts here. The casts in b(), a(), loadString and loadObject hold
        // only while the parent builds its requests through a(Class).
        return new TypedRequestBuilder<ResourceType>(d, this, resourceClass, e);
    }

    @Override
    public TypedRequestBuilder<Bitmap> a() {
        return (TypedRequestBuilder<Bitmap>) super.a();
    }

    public TypedRequestBuilder<Drawable> loadString(String string) {
        return (TypedRequestBuilder<Drawable>) super.a(string);
    }


    public TypedRequestBuilder<Drawable> loadObject(Object object) {
        return (TypedRequestBuilder<Drawable>) super.a(object);
    }

    @Override
    protected void a(rg options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().a(options));
        }
    }
}
