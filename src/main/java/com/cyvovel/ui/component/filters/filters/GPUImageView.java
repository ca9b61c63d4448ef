/*
 * Hosts a GLTextureView inside a FrameLayout and drives it through a BitmapFilterProcessor.
 * initView creates the texture view and attaches it to the processor. setImage and setFilter pass
 * the image and filter on. setDrawable lets an animated GIF draw each frame into a bitmap, which
 * ImageDrawableCallback hands to the processor. An optional OutputSize forces the texture view to
 * exact pixel dimensions.
 */
package com.cyvovel.ui.component.filters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import jp.co.cyberagent.android.gpuimage.GLTextureView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends android.widget.FrameLayout {
    /**
     * The callback given to GIF drawables. Each invalidation redraws the current frame into
     * currentBitmap.
     */
    private final Drawable.Callback drawableCallback = new ImageDrawableCallback(this);
    BitmapFilterProcessor gpuImage;
    private ImageFilter filter;
    private GLTextureView gpuTextureView;
    /**
     * currentBitmap, rotation (in degrees), canvas and needsUpdate are shared with
     * ImageDrawableCallback, which reads and updates them on every invalidation.
     */
    Bitmap currentBitmap;
    int rotation;
    Canvas canvas;
    boolean needsUpdate;

    /**
     * When set, its width and height replace the measure specs of the texture view. When null, the
     * parent's specs are used.
     */
    public OutputSize outputSize = null;

    public static class OutputSize {
        int width;
        int height;
    }

    public GPUImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageFilter getFilter() {
        return filter;
    }

    public BitmapFilterProcessor getGPUImage() {
        return gpuImage;
    }

    /**
     * Set the filter to be applied on the image.
     *
     * @param filter Filter that should be applied on the image.
     */
    public void setFilter(final ImageFilter filter) {
        // Keeps the filter for getFilter, hands it to the processor, and asks for a redraw.
        this.filter = filter;
        gpuImage.setRenderState(this.filter);
        requestRender();
    }

    /**
     * Sets the image on which the filter should be applied from a Bitmap
     *
     * @param bitmap the new image
     */
    public void setImage(final Bitmap bitmap) {
        gpuImage.setBitmap(bitmap);

        // Landscape or square images fill the width and wrap the height. Portrait images fill the
        // height and wrap the width.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            gpuTextureView.setLayoutParams(params);
        } else {
            android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            gpuTextureView.setLayoutParams(params);

        }
    }

    public void setScaleType(BitmapFilterProcessor.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    /**
     * Only the inner texture view changes visibility; the FrameLayout keeps its own. Calls made
     * before initView has run are ignored.
     */
    @Override
    public void setVisibility(int visibility) {
        if (gpuTextureView != null) {
            gpuTextureView.setVisibility(visibility);
        }
    }

    private void initView(final Context context, final AttributeSet attrs) {
        gpuTextureView = new AspectTextureView(context, attrs);
        addView(gpuTextureView);
        gpuImage = new BitmapFilterProcessor(getContext());
        gpuImage.setFilterView(gpuTextureView);
    }

    /**
     * Odd sizes are rounded up to even, so 301x200 becomes 302x200. For rotations of 90 or 270 the
     * drawable's bounds are swapped: with 300x500 at 90 degrees, the bitmap is 300x500 and the
     * bounds are 500x300.
     */
    public void setDrawable(final pl.droidsonroids.gif.GifDrawable drawable, final int rotation, int width, int height) {
        if (width % 2 == 1) {
            width++;
        }
        if (height % 2 == 1) {
            height++;
        }
        final int oWidth;
        final int oHeight;
        if (rotation == 90 || rotation == 270) {
            oHeight = width;
            oWidth = height;
        } else {
            oWidth = width;
            oHeight = height;
        }
        this.rotation = rotation;
        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(currentBitmap);
        // needsUpdate makes the first invalidation go through setBitmap and later ones through
        // setBitmapAndRefresh.
        needsUpdate = true;
        drawable.setBounds(new Rect(0, 0, oWidth, oHeight));
        drawable.setCallback(drawableCallback);
    }

    public void requestRender() {
        gpuTextureView.requestRender();
    }

    /**
     * A texture view whose measurement uses outputSize with EXACTLY specs whenever outputSize is
     * set.
     */
    private class AspectTextureView extends GLTextureView {
        public AspectTextureView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (outputSize != null) {
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(outputSize.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(outputSize.height, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
