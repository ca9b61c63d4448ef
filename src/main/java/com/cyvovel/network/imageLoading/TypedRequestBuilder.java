package com.cyvovel.network.imageLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.j;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.s;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.m;
import com.bumptech.glide.n;
import com.bumptech.glide.o;

import unnamed.Pe;
import unnamed.kg;
import unnamed.qg;

/**
 * Subclass whose overrides only narrow the return type, so a chain of calls keeps
 * TypedRequestBuilder. Each cast assumes the parent returns this builder or an object of this same
 * class; anything else throws ClassCastException at the call.
 */
public class TypedRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come from ImageRequestManager.a(Class) or other code in this
     * package.
     */
    TypedRequestBuilder(com.bumptech.glide.e glide, n requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * self, selfCopy, thumbnail and thumbnailBuilder are not overrides. They add names over the
     * parent's e(), c(), b(qg) and a(l), so keep each pairing when renaming either side.
     */
    public TypedRequestBuilder<TranscodeType> self() {
        return (TypedRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> I() {
        return (TypedRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> J() {
        return (TypedRequestBuilder<TranscodeType>) super.J();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> K() {
        return (TypedRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> d() {
        return (TypedRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> c(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.c(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> b(boolean seen) {
        return (TypedRequestBuilder<TranscodeType>) super.b(seen);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> c(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.c(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> b(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.b(drawable);
    }

    public TypedRequestBuilder<TranscodeType> selfCopy() {
        return (TypedRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> b(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    public TypedRequestBuilder<TranscodeType> thumbnail(qg<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.b(listener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(s diskCacheStrategy) {
        return (TypedRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(j priority) {
        return (TypedRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(boolean seen) {
        return (TypedRequestBuilder<TranscodeType>) super.a(seen);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(int width, int height) {
        return (TypedRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(com.bumptech.glide.load.f strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> a(i<Y> option, Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(Pe transform) {
        return (TypedRequestBuilder<TranscodeType>) super.a(transform);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(m<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(kg<?> option) {
        return (TypedRequestBuilder<TranscodeType>) super.a(option);
    }

    /**
     * Unlike the overrides above, this group returns this and discards whatever the parent call
     * returned, so each call's effect must land on this builder.
     */
    public TypedRequestBuilder<TranscodeType> transitionOptions(o<?, ? super TranscodeType> options) {
        super.a(options);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(qg<TranscodeType> listener) {
        super.a(listener);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> thumbnailBuilder(l<TranscodeType> builder) {
        super.a(builder);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> a(String model) {
        super.a(model);
        return this;
    }
}
