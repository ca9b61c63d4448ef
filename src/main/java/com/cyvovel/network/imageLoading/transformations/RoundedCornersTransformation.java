package com.cyvovel.network.imageLoading.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Center-crops the image to the target size and rounds its corners. By default all four corners
 * are rounded; setCorners picks them in the order top-left, top-right, bottom-right, bottom-left
 * (ImageLoader rounds the top two for photos with a caption below, and the left two, mirrored in
 * RTL, for group cells).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID =
            "com.cyvovel.network.imageLoading.transformations.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomRight = true;
    private boolean bottomLeft = true;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    /**
     * Chooses which corners are rounded; the others stay square. Changes the cache key, so call it
     * before the transformation is handed to a request.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square the corners that are not rounded by painting them over again.
        if (!topLeft) {
            canvas.drawRect(0, 0, Math.min(radius, width), Math.min(radius, height), paint);
        }
        if (!topRight) {
            canvas.drawRect(Math.max(width - radius, 0), 0, width, Math.min(radius, height), paint);
        }
        if (!bottomRight) {
            canvas.drawRect(Math.max(width - radius, 0), Math.max(height - radius, 0), width, height, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, Math.max(height - radius, 0), Math.min(radius, width), height, paint);
        }
        canvas.setBitmap(null);
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    private int cornerMask() {
        return (topLeft ? 1 : 0) | (topRight ? 2 : 0) | (bottomRight ? 4 : 0) | (bottomLeft ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).cornerMask() == cornerMask();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + radius * 31 + cornerMask();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerMask()).array());
    }
}
