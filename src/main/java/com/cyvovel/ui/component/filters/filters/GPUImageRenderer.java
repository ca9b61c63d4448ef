/*
 * Renders one GL texture through a GPUImageFilter onto a GLTextureView or a GLSurfaceView, fitting
 * the image to the output by rewriting the quad's vertex or texture coordinates. Other threads
 * change the image, filter or texture by queueing runnables with runOnDraw. onDrawFrame drains
 * that queue on the GL thread before drawing, so those changes apply from the next frame.
 * onSurfaceChanged, the two-argument setBitmap, setRotation and setRotationAndFlip each recompute
 * the scaling, and the scale type takes effect only at the next recomputation.
 */
package com.cyvovel.ui.component.filters.filters;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GLTextureView;
import android.opengl.GLSurfaceView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GPUImageRenderer implements GLTextureView.Renderer, GLSurfaceView.Renderer {
    /**
     * Four clip-space corners as x, y pairs, in the order bottom-left, bottom-right, top-left,
     * top-right.
     */
    static final float CUBE_VERTICES[] = {
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f,
    };

    private GPUImageFilter filter;

    /**
     * Notified after every surface size change, so a thread waiting on it can continue once the
     * output size is known.
     */
    public final Object lock = new Object();
    private Rotation rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    /**
     * Set to 1 when an odd-width bitmap was padded by one column, otherwise 0.
     */
    private int addedPadding;
    /**
     * Tasks queued from any thread and run on the GL thread at the start of the next onDrawFrame.
     * Access is synchronized on the queue object itself.
     */
    private final Queue<Runnable> runOnDraw;
    /**
     * Drained after each draw, under the same kind of lock.
     */
    private final Queue<Runnable> runOnDrawEnd;
    private int imageWidth;
    private int imageHeight;
    private int outputWidth;
    private int outputHeight;
    /**
     * Id of the uploaded image texture. The value -1 means no texture has been uploaded yet, or it
     * was deleted by destroy.
     */
    private int textureId = -1;
    /**
     * The quad and texture coordinates handed to the filter each frame. adjustImageScaling
     * rewrites both.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private SurfaceTexture surfaceTexture = null;
    private BitmapFilterProcessor.ScaleType scaleType = BitmapFilterProcessor.ScaleType.CENTER_CROP;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
        runOnDraw = new LinkedList<Runnable>();
        runOnDrawEnd = new LinkedList<Runnable>();

        cubeBuffer =
                ByteBuffer.allocateDirect(CUBE_VERTICES.length * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        ((Buffer) cubeBuffer.put(CUBE_VERTICES)).position(0);

        // This buffer is left empty here, and setRotationAndFlip below fills it through
        // adjustImageScaling. At that point the image and output sizes are still 0, so the float
        // ratios come out as NaN until onSurfaceChanged and setBitmap supply real sizes.
        textureBuffer =
                ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        setRotationAndFlip(Rotation.NORMAL, false, false);
    }

    /**
     * Runs the queued tasks in order while holding the queue's lock. Tasks queued from other
     * threads in the meantime wait until the drain finishes.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /**
     * Scales the image by the larger of the two output/image ratios, so it covers the output in
     * both directions. Example: output 1080x1920, image 1000x1000, no rotation gives ratios 1.08
     * and 1.92, a scaled image of 1920x1920, ratioWidth 1.7778 and ratioHeight 1.0.
     */
    private void adjustImageScaling() {
        float outputWidth = this.outputWidth;
        float outputHeight = this.outputHeight;
        // For quarter turns the output sides are swapped before the ratios are taken, because the
        // image will be drawn rotated.
        if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
            outputWidth = this.outputHeight;
            outputHeight = this.outputWidth;
        }

        float ratio1 = outputWidth / imageWidth;
        float ratio2 = outputHeight / imageHeight;
        float ratioMax = Math.max(ratio1, ratio2);
        int imageWidthNew = Math.round(imageWidth * ratioMax);
        int imageHeightNew = Math.round(imageHeight * ratioMax);

        float ratioWidth = imageWidthNew / outputWidth;
        float ratioHeight = imageHeightNew / outputHeight;

        float[] cubeVertices = CUBE_VERTICES;
        float[] textureCords = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        // Center crop trims the texture coordinates. In the example, distHorizontal is (1 -
        // 1/1.7778) / 2 = 0.21875, so x runs from 0.21875 to 0.78125 and about 22% is cut from
        // each side; distVertical is 0.
        if (scaleType == (BitmapFilterProcessor.ScaleType.CENTER_CROP)) {
            float distHorizontal = (1 - 1 / ratioWidth) / 2;
            float distVertical = (1 - 1 / ratioHeight) / 2;
            textureCords =
                    new float[]{
                            adjustTexCoord(textureCords[0], distHorizontal), adjustTexCoord(textureCords[1], distVertical),
                            adjustTexCoord(textureCords[2], distHorizontal), adjustTexCoord(textureCords[3], distVertical),
                            adjustTexCoord(textureCords[4], distHorizontal), adjustTexCoord(textureCords[5], distVertical),
                            adjustTexCoord(textureCords[6], distHorizontal), adjustTexCoord(textureCords[7], distVertical),
                    };
        } else {
            // Any other scale type shrinks the quad instead: x is divided by ratioHeight and y by
            // ratioWidth. In the example, x stays at ±1 and y becomes ±0.5625.
            cubeVertices =
                    new float[]{
                            CUBE_VERTICES[0] / ratioHeight,
                            CUBE_VERTICES[1] / ratioWidth,
                            CUBE_VERTICES[2] / ratioHeight,
                            CUBE_VERTICES[3] / ratioWidth,
                            CUBE_VERTICES[4] / ratioHeight,
                            CUBE_VERTICES[5] / ratioWidth,
                            CUBE_VERTICES[6] / ratioHeight,
                            CUBE_VERTICES[7] / ratioWidth,
                    };
        }

        ((Buffer) cubeBuffer).clear();
        ((Buffer) cubeBuffer.put(cubeVertices)).position(0);
        ((Buffer) textureBuffer).clear();
        ((Buffer) textureBuffer.put(textureCords)).position(0);
    }

    /**
     * Maps a coordinate of 0 to step and any other value to 1 - step. This expects the input
     * coordinates to be only 0 or 1.
     */
    private float adjustTexCoord(float coord, float step) {
        return (coord == 0.0f) ? step : 1.0f - step;
    }

    /**
     * Queued so the swap happens on the GL thread. There the old filter is destroyed, the new one
     * is initialized if needed, its program is made current, and it is given the current output
     * size before it first draws.
     */
    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                final GPUImageFilter oldFilter = GPUImageRenderer.this.filter;
                GPUImageRenderer.this.filter = filter;
                if (oldFilter != null) {
                    oldFilter.destroy();
                }
                GPUImageRenderer.this.filter.ifNeedInit();
                GLES20.glUseProgram(GPUImageRenderer.this.filter.getProgram());
                GPUImageRenderer.this.filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    /**
     * Each frame runs in this order: clear, run the queued tasks so new bitmaps or filters apply
     * to this frame, draw, then run the end tasks.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        runAll(runOnDraw);
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
        runAll(runOnDrawEnd);
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        adjustImageScaling();
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.ifNeedInit();
    }

    /**
     * Sets the image on which the filter should be applied.
     *
     * @param bitmap the new image
     */
    public void setBitmap(final Bitmap bitmap, final boolean delRecycle) {
        // Null bitmaps are ignored. The upload itself is queued for the GL thread.
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                Bitmap newBitmap = null;
                // odd widths are padded by one transparent column before upload
                if (bitmap.getWidth() % 2 == 1) {
                    // For example, a 301x200 bitmap is drawn at the origin of a transparent
                    // 302x200 ARGB_8888 bitmap, and that copy is uploaded instead.
                    newBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    addedPadding = 1;
                } else {
                    addedPadding = 0;
                }
                // Passes the current textureId so the upload can reuse the existing texture. The
                // padded copy is recycled once it has been uploaded.
                textureId = OpenGlUtils.loadTexture(newBitmap != null ? newBitmap : bitmap, textureId, delRecycle);
                if (newBitmap != null) {
                    newBitmap.recycle();
                }
                // The sizes come from the unpadded bitmap, so a 301-wide image still scales as 301
                // wide.
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                adjustImageScaling();
            }
        });
    }

    /**
     * Sets the image on which the filter should be applied.
     *
     * @param bitmap the new image
     */
    public void setBitmap(final Bitmap bitmap) {
        // Upload only: the image size and scaling stay as the last two-argument call set them, and
        // no padding is added.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                textureId = OpenGlUtils.loadTexture(bitmap, textureId, false);
            }
        });
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    /**
     * The deletion is queued. Resetting the id to -1 makes the next upload create a new texture.
     */
    public void destroy() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
        });
    }

    /**
     * Stored only. The new type applies at the next adjustImageScaling, which runs on a surface
     * change, a two-argument setBitmap or a rotation change.
     */
    public void setScaleType(BitmapFilterProcessor.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Recomputes the scaling right away on the calling thread, not through the queue.
     */
    public void setRotation(final Rotation rotation) {
        this.rotation = rotation;
        adjustImageScaling();
    }

    public void setRotationAndFlip(
            final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    /**
     * Adds under the queue's lock, the same lock runAll holds while draining.
     */
    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }
}
