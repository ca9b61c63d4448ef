/*
 * The crop frame cannot be moved or resized by touch, unlike in the real crop view, so every crop
 * comes only from the bitmap's size and the set ratio.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the crop view (not served): shows the bitmap and crops the largest centred frame of
 * the set ratio from it.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /** The crop frame in the bitmap's pixels. */
    public RectF getActualCropRect() {
        if (bitmap == null) {
            return new RectF();
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float cropW = Math.min(w, h * ratioX / ratioY);
        float cropH = cropW * ratioY / ratioX;
        float left = (w - cropW) / 2f;
        float top = (h - cropH) / 2f;
        return new RectF(left, top, left + cropW, top + cropH);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF r = getActualCropRect();
        return Bitmap.createBitmap(bitmap, Math.round(r.left), Math.round(r.top),
                Math.max(1, Math.round(r.width())), Math.max(1, Math.round(r.height())));
    }
}
