/*
 * Applies an ImageFilter to bitmaps through a GPUImageRenderer that shares that filter. When a
 * GLTextureView is attached, the renderer draws into it only on request, so each setter ends with
 * refresh() to ask for a new frame. processBitmap draws offscreen into a PixelBuffer with a second
 * renderer that uses the same ImageFilter, then points the on-screen renderer back at the filter
 * and the stored bitmap. With a view attached, the calling thread blocks until the GL thread's
 * next draw has released the filter. Calling it on that GL thread would therefore wait on itself.
 */
package com.cyvovel.ui.component.filters.filters;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.GLTextureView;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;


/**
 * Applies a {@link GPUImageFilter} to bitmaps, either on screen through a {@link GLTextureView}
 * or offscreen, giving the result bitmap back.
 */
public class BitmapFilterProcessor {

    private final GPUImageRenderer renderer;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private ImageFilter renderState;
    private GLTextureView filterView;
    private Bitmap bitmap;

    public BitmapFilterProcessor(Context context) {
        if (!isGlEs2Supported(context)) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        renderState = new ImageFilter();
        renderer = new GPUImageRenderer(renderState);
    }

    private boolean isGlEs2Supported(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means ES 2.0 or
        // later.
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        renderer.setBitmap(bitmap, false);
        refresh();
    }

    public void setBitmapAndRefresh(Bitmap bitmap) {
        this.bitmap = bitmap;
        renderer.setBitmap(bitmap);
        refresh();
    }

    public void refresh() {
        if (filterView != null) {
            filterView.requestRender();
        }
    }

    public void setFilterView(GLTextureView filterView) {
        this.filterView = filterView;
        this.filterView.setEGLContextClientVersion(2);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer.
        this.filterView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.filterView.setRenderer(renderer);
        // Frames are drawn only when requestRender is called, which is why every state change goes
        // through refresh().
        this.filterView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.filterView.requestRender();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageFilter getRenderState() {
        return renderState;
    }

    public void setRenderState(ImageFilter gpuFilterModel) {
        renderState = gpuFilterModel;
        renderer.setFilter(renderState);
        refresh();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        renderer.setScaleType(scaleType);
        // The stored bitmap is cleared here, so processCurrentBitmap has nothing to draw until
        // setBitmap is called again.
        renderer.destroy();
        bitmap = null;
        refresh();
    }

    public Bitmap processCurrentBitmap() {
        return processBitmap(bitmap);
    }

    public Bitmap processBitmap(Bitmap bitmap) {
        if (filterView != null) {
            renderer.destroy();
            // The queued task runs on the GL thread during the next draw. It takes the same lock
            // as the block below before it notifies the waiting thread.
            renderer.runOnDraw(() -> {
                synchronized (renderState) {
                    renderState.destroy();
                    renderState.notify();
                }
            });

            // Holding the lock across refresh() and wait() means the GL task cannot notify before
            // this thread is waiting, because wait() is what releases the lock.
            synchronized (renderState) {
                refresh();
                try {
                    renderState.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }

        // This local renderer hides the field. It copies only the flip flags from the on-screen
        // renderer and always uses no rotation.
        GPUImageRenderer renderer = new GPUImageRenderer(renderState);
        renderer.setRotationAndFlip(Rotation.NORMAL, this.renderer.isFlipHorizontal(), this.renderer.isFlipVertical());
        renderer.setScaleType(scaleType);

        // The offscreen surface matches the input, so the result has the input's width and height.
        PixelBuffer bitmapRenderer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        bitmapRenderer.setRenderer(renderer);
        renderer.setBitmap(bitmap, false);
        Bitmap result = bitmapRenderer.getBitmap();

        // The GL objects belong to the PixelBuffer's context, so they are released before that
        // buffer is destroyed.
        renderState.destroy();
        renderer.destroy();
        bitmapRenderer.destroy();

        // Restore the on-screen renderer's filter and bitmap.
        this.renderer.setFilter(renderState);
        // The bitmap can be null here, for example after setScaleType.
        if (this.bitmap != null) {
            this.renderer.setBitmap(this.bitmap, false);
        }
        refresh();

        return result;
    }

    // The names the image editor uses.
    public Bitmap getCurrentBitmap() {
        return getBitmap();
    }

    public void setImage(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public ImageFilter getFilter() {
        return getRenderState();
    }

    public void setFilter(ImageFilter filter) {
        setRenderState(filter);
    }

    public Bitmap getFilteredBitmap() {
        return processCurrentBitmap();
    }

    public Bitmap applyFilter(Bitmap bitmap) {
        return processBitmap(bitmap);
    }

    public enum ScaleType {
        CENTER_INSIDE,
        CENTER_CROP
    }
}
