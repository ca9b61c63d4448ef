/*
 * Glide request manager whose typed requests come back as TypedRequestBuilder, so call chains keep
 * the subclass's methods. as(Class) builds each builder and fixes its memory and disk cache
 * choices from the static developer-setting flags, while the other entry points delegate to the
 * parent and cast. setRequestOptions wraps any default options in a GlideRequestOptions before
 * storing them.
 */
package com.cyvovel.network.imageLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.cyvovel.ui.base.BaseDebugSettingsActivity;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * The flags are read when a builder is created, so a settings change affects only builders
     * made after it; a builder already in a chain keeps the values it got.
     */
    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request starts here. The casts in asDrawable(), asBitmap(), loadString and loadObject hold
        // only while the parent builds its requests through as(Class).
        // The developer settings' image cache switches, read at each request.
        return new TypedRequestBuilder<ResourceType>(glide, this, resourceClass, context)
                .skipMemoryCache(!BaseDebugSettingsActivity.cacheImagesInMemoryEnabled)
                .diskCacheStrategy(BaseDebugSettingsActivity.cacheImagesOnDiscEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
    }

    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    public TypedRequestBuilder<Drawable> loadString(String string) {
        return (TypedRequestBuilder<Drawable>) super.load(string);
    }


    public TypedRequestBuilder<Drawable> loadObject(Object object) {
        return (TypedRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options that are already a GlideRequestOptions are passed up as they are; any other kind
        // is applied onto a new GlideRequestOptions first.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
