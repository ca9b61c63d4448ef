/*
 * transform downscales the image into a pooled ARGB_8888 bitmap, reads its pixels, runs three
 * pairs of horizontal and vertical box-blur passes, and writes the pixels back. Work happens in
 * local arrays, so an instance holds only the radius. The radius alone decides equals, hashCode
 * and the disk cache key.
 */
package com.cyvovel.network.imageLoading.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blurs the image (ImageLoader hides NSFW avatars and softens profile backgrounds with it). The
 * bitmap is scaled down by SAMPLING before a box blur of the given radius runs three times, which
 * approximates a Gaussian blur; the result keeps the reduced size and Glide scales it into the
 * view. Plain Java, so it needs no RenderScript.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.cyvovel.network.imageLoading.transformations.BlurTransformation";
    /**
     * Written into the disk cache key next to the radius, so two blurs with the same radius share
     * cached results.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private static final int DEFAULT_RADIUS = 25;
    private static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation() {
        this(DEFAULT_RADIUS);
    }

    public BlurTransformation(int radius) {
        // A radius below 1 becomes 1, so BlurTransformation(0) and BlurTransformation(1) blur
        // alike and compare equal.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division, kept at 1 or more: a 3-pixel-wide image gives 3/4 = 0, which becomes
        // 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The scale lets the full-size bitmap, drawn at the origin, fill the smaller one; the
        // filter flag smooths the reduction.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Detaches the bitmap from the canvas before its pixels are read and rewritten.
        canvas.setBitmap(null);

        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is reduced by the same factor so the blur spans about the same area of the
        // original: 25 gives 6, a 13-pixel window at quarter size, and 2 gives 0, which becomes 1.
        int r = Math.max(1, radius / SAMPLING);
        // Each pass blurs rows from pixels into buffer and then columns from buffer back into
        // pixels, so the result ends up in pixels after the loop.
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, from src into dst; edges repeat
     * the border pixel.
     */
    static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        // Rows have width pixels and columns have height pixels, so lines and length swap with the
        // direction; index does the matching addressing.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Fills the window sum for i = 0. Indices below 0 clamp to the first pixel, so with r
            // = 6 that pixel is counted seven times.
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha in 0..255; the other channels are masked to 8
                // bits. A sum is at most 255 times window, far inside int range.
                a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window: the pixel at i - r leaves and the one at i + r + 1 enters, so
                // the sums now cover i + 1 - r through i + 1 + r. Clamping repeats the last pixel
                // past the end.
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Pixels are row-major, so a column step moves by width entries.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations by equals and hashCode when it builds memory cache keys.
        // Here both depend only on radius, as the disk key does.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian bytes, the ByteBuffer default, so different radii
        // give different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
