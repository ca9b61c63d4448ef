/*
 * Glide RequestBuilder that returns its own type from the option and builder methods, so a chain
 * begun by ImageRequestManager can still reach self, selfCopy and transitionOptions at its end.
 * Most methods call the parent and cast what it returns. Those casts hold as long as the parent
 * hands back this builder or a clone of it, and a clone keeps this runtime class.
 * transitionOptions, listener, thumbnail and both load methods instead call the parent for its
 * effect and return this.
 */
package com.cyvovel.network.imageLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Cloneable is declared alongside the narrowed clone() below, so callers of clone get this type
 * back and can keep chaining subclass methods.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come from ImageRequestManager.as(Class) or other code in this
     * package.
     */
    TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * self and selfCopy are not overrides: they add names over the parent's lock() and
     * autoClone(), so keep each pairing when renaming either side.
     */
    public TypedRequestBuilder<TranscodeType> self() {
        return (TypedRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * centerCrop, centerInside, fitCenter, circleCrop and transform each set how the decoded
     * bitmap is shaped, and dontTransform removes any shaping set earlier in the chain.
     */
    @Override
    public TypedRequestBuilder<TranscodeType> centerCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> centerInside() {
        return (TypedRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> dontTransform() {
        return (TypedRequestBuilder<TranscodeType>) super.dontTransform();
    }

    /**
     * placeholder shows while the load runs, error when it fails, and fallback when the model is
     * null; each has a Drawable and a resource-id form.
     */
    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean seen) {
        return (TypedRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(seen);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    public TypedRequestBuilder<TranscodeType> selfCopy() {
        return (TypedRequestBuilder<TranscodeType>) super.autoClone();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fallback(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // ImageRequestManager.as(Class) already sets this from the disk-cache setting; calling it
        // later in the chain replaces that choice for this request only.
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> priority(Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> error(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    /**
     * as(Class) passes the negated memory-cache flag here, so true means the memory cache is
     * bypassed.
     */
    @Override
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean seen) {
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(seen);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> override(int width, int height) {
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> dontAnimate() {
        return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> circleCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * The key becomes part of the cache key, so a new signature makes earlier cached results for
     * the same model miss.
     */
    @Override
    public TypedRequestBuilder<TranscodeType> signature(Key strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.signature(strategy);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> downsample(DownsampleStrategy transform) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(transform);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> option) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(option);
    }

    /**
     * Named apart from the parent's transition, which it calls; returning this instead of the
     * parent's result keeps the chain typed without a cast.
     */
    public TypedRequestBuilder<TranscodeType> transitionOptions(TransitionOptions<?, ? super TranscodeType> options) {
        super.transition(options);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Unlike addListener, which appends, the parent's listener replaces any listeners added
        // before with this one.
        super.listener(listener);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> builder) {
        // The given builder loads alongside the main request, and its result is shown until the
        // main one finishes.
        super.thumbnail(builder);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    /**
     * Overload resolution picks this for String arguments; the model is stored on this builder,
     * which is returned.
     */
    @Override
    public TypedRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }
}
