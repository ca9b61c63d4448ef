/*
 * Narrows Glide's RequestOptions so that each chained option call returns GlideRequestOptions,
 * which lets callers keep calling subtype methods without casting. The class holds no state of its
 * own. Every setting lives in the superclass, and the overrides only forward each call and change
 * the declared return type.
 */
package com.cyvovel.network.imageLoading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override calls the RequestOptions method and narrows its result, so chained calls keep the
 * GlideRequestOptions type. Each cast throws ClassCastException if the superclass returns an
 * object of another type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * super.lock() is called for its side effect and this is returned directly, so no cast is
     * needed; once locked, further changes throw unless autoClone was used.
     */
    @Override
    public GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * Chains that must change a locked instance start from this copy, which Glide returns
     * unlocked.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Glide shows the placeholder while the request runs, the error drawable when it fails, and
     * the fallback when the model is null; the Drawable and resource-id forms of each replace one
     * another.
     */
    @Override
    public GlideRequestOptions placeholder(Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.placeholder(placeholderDrawable);
    }

    /**
     * With true, a request whose result is not already cached fails instead of fetching.
     */
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean value) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(value);
    }

    @Override
    public GlideRequestOptions placeholder(int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Glide accepts a multiplier from 0 to 1 and throws IllegalArgumentException outside that
     * range; 0.5 decodes at half the target width and height.
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions error(Drawable placeholder) {
        return (GlideRequestOptions) super.error(placeholder);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * The parameter, named expand, is true to bypass the memory cache for this load.
     */
    @Override
    public GlideRequestOptions skipMemoryCache(boolean expand) {
        return (GlideRequestOptions) super.skipMemoryCache(expand);
    }

    /**
     * Sizes are in pixels; the image is decoded for this box instead of the view's measured size.
     */
    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
  return (GlideRequestOptions) super.set(option, value);
  }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    /**
     * The value is a video frame time in microseconds, as Glide takes it.
     */
    @Override
    public GlideRequestOptions frame(long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Options set on the argument replace the matching ones here; options it leaves unset keep
     * their current values.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> fallbackOptions) {
        return (GlideRequestOptions) super.apply(fallbackOptions);
    }

    /**
     * Locks these options, but each later change then works on a clone instead of throwing, so a
     * shared instance stays unchanged.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }
}
