/*
 * Combines several GPUImage filters into one. Nested groups are flattened into a single ordered
 * list of leaf filters, and drawing runs those leaves as successive passes, each intermediate pass
 * sampling the texture written by the previous one. Filters come from the constructor or
 * addFilter. onOutputSizeChanged must run before onDraw draws anything, because it allocates the
 * intermediate targets. The presets in this package build their chain in the constructor and push
 * parameters through setProgress.
 */
package com.cyvovel.ui.component.filters.filters;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public class FilterGroup extends ImageFilter {

    /**
     * This class's own full-screen quad and unrotated texture coordinates. Every pass after the
     * first uses them; the first pass uses the buffers passed in by the caller.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    /**
     * The same coordinates flipped vertically. Only the final pass uses them, and only when the
     * flattened count is even.
     */
    private final FloatBuffer normalTextureBuffer;

    /**
     * The direct children, which may include nested groups. Size changes, initialization and
     * destruction are passed to these, not to the flattened list.
     */
    protected List<GPUImageFilter> filters;
    /**
     * The leaf filters in drawing order, rebuilt by updateMergedFilters. onDraw walks this list.
     */
    protected List<GPUImageFilter> flattenedFilters;

    /**
     * One framebuffer and one texture for each flattened filter except the last. They are created
     * in onOutputSizeChanged and are null before that and after release.
     */
    private int[] framebuffers;
    private int[] textures;

    public FilterGroup() {
        this(null);
    }

    /**
     * Instantiates a new filter group with the given filters.
     *
     * @param filters the filters which represent this filter
     */
    public FilterGroup(List<GPUImageFilter> filters) {
        // A null list becomes a new empty list. A supplied list is kept by reference and flattened
        // at once.
        this.filters = filters;
        if (this.filters == null) {
            this.filters = new ArrayList<GPUImageFilter>();
        } else {
            updateMergedFilters();
        }

        // Direct buffers in native byte order, four bytes per float, filled and then rewound to
        // position 0 so reads start at the first vertex.
        cubeBuffer =
                ByteBuffer.allocateDirect(GPUImageRenderer.CUBE_VERTICES.length * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        ((Buffer) cubeBuffer.put(GPUImageRenderer.CUBE_VERTICES)).position(0);

        textureBuffer =
                ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        ((Buffer) textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION)).position(0);

        // Texture coordinates for no rotation, with flipHorizontal false and flipVertical true.
        float[] flipTexture = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        normalTextureBuffer =
                ByteBuffer.allocateDirect(flipTexture.length * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        ((Buffer) normalTextureBuffer.put(flipTexture)).position(0);
    }

    /**
     * Deletes the intermediate textures and framebuffers and nulls both arrays. A repeated call,
     * or a call before anything was allocated, therefore does nothing.
     */
    private void releaseFramebuffers() {
        if (textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }

        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            framebuffers = null;
        }
    }

    /**
     * Null filters are ignored. Each addition rebuilds the flattened list, but framebuffers are
     * counted only at the next onOutputSizeChanged, so the chain is expected to be complete before
     * the output size is set.
     */
    public void addFilter(GPUImageFilter aFilter) {
        if (aFilter == null) {
            return;
        }
        filters.add(aFilter);
        updateMergedFilters();
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);

        // Old targets are freed before targets of the new size are made, so repeated size changes
        // do not pile up GL objects.
        if (framebuffers != null) {
            releaseFramebuffers();
        }

        // The size goes to the direct children, and each child handles its own descendants.
        int size = filters.size();
        for (int i = 0; i < size; i++) {
            filters.get(i).onOutputSizeChanged(width, height);
        }

        // For n flattened filters, n - 1 targets are made. With 3 filters, two textures hold the
        // outputs of passes 0 and 1, and pass 2 draws to the default framebuffer. With one filter
        // the arrays are empty but not null, so onDraw still draws it. With none, the arrays stay
        // null and onDraw draws nothing.
        if (flattenedFilters != null && flattenedFilters.size() > 0) {
            int size2 = flattenedFilters.size() - 1;
            framebuffers = new int[size2];
            textures = new int[size2];
            for (int i = 0; i < size2; i++) {
                GLES20.glGenFramebuffers(1, framebuffers, i);
                GLES20.glGenTextures(1, textures, i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                // Allocates an RGBA texture of the output size with no initial data, using linear
                // filtering and edge clamping so sampling near the borders stays inside the image.
                GLES20.glTexImage2D(
                        GLES20.GL_TEXTURE_2D,
                        0,
                        GLES20.GL_RGBA,
                        width,
                        height,
                        0,
                        GLES20.GL_RGBA,
                        GLES20.GL_UNSIGNED_BYTE,
                        null);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                // Attaches the texture as color attachment 0, so drawing into this framebuffer
                // writes the texture.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
                GLES20.glFramebufferTexture2D(
                        GLES20.GL_FRAMEBUFFER,
                        GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D,
                        textures[i],
                        0);

                // Unbinds both the texture and the framebuffer so later GL calls do not write into
                // this target.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDraw(
            final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        // Queued tasks run even when drawing is skipped, so parameter changes are not held back by
        // missing targets.
        runPendingOnDrawTasks();
        if (!isInitialized() || framebuffers == null || textures == null) {
            return;
        }
        if (flattenedFilters != null) {
            int size = flattenedFilters.size();
            int previousTexture = textureId;
            for (int i = 0; i < size; i++) {
                final GPUImageFilter filter = flattenedFilters.get(i);
                // every filter but the last renders into its own framebuffer, whose texture feeds the next one
                boolean isNotLast = i < size - 1;
                if (isNotLast) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
                    GLES20.glClearColor(0, 0, 0, 0);
                }

                // The first pass reads the caller's texture through the caller's buffers, so any
                // crop or rotation the renderer set applies once, at the start. Later passes read
                // whole offscreen textures through this group's full-screen buffers. With a single
                // filter this branch handles it, drawing to whatever target is currently bound.
                if (i == 0) {
                    filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
                } else if (i == size - 1) {
                    // The last pass chooses texture coordinates by the parity of the pass count.
                    // With 2 or 4 filters it samples through normalTextureBuffer, the vertically
                    // flipped set; with 3 or 5 it uses the unflipped one.
                    filter.onDraw(
                            previousTexture, this.cubeBuffer, (size % 2 == 0) ? normalTextureBuffer : this.textureBuffer);
                } else {
                    filter.onDraw(previousTexture, this.cubeBuffer, this.textureBuffer);
                }

                // Rebinding framebuffer 0 after each intermediate pass means the final pass draws
                // to the default framebuffer.
                if (isNotLast) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    previousTexture = textures[i];
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The GL targets are released first, then each direct child is destroyed, and then the
        // superclass teardown runs.
        releaseFramebuffers();
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onInitialized() {
        // Children are initialized after the group itself. ifNeedInit lets a child that is already
        // initialized skip a second initialization.
        super.onInitialized();
        for (GPUImageFilter filter : filters) {
            filter.ifNeedInit();
        }
    }

    /**
     * Returns the live list, not a copy, and that list changes whenever updateMergedFilters runs.
     */
    public List<GPUImageFilter> getFlattenedFilters() {
        return flattenedFilters;
    }

    /**
     * Rebuilds the flattened list in place and recurses into nested groups so they refresh first.
     * For example, children [A, G, B], where G holds [C, D], yield [A, C, D, B]; an empty nested
     * group adds nothing.
     */
    public void updateMergedFilters() {
        if (filters == null) {
            return;
        }

        // Reusing the same list object keeps references obtained from getFlattenedFilters up to
        // date.
        if (flattenedFilters == null) {
            flattenedFilters = new ArrayList<GPUImageFilter>();
        } else {
            flattenedFilters.clear();
        }

        for (GPUImageFilter filter : filters) {
            if (filter instanceof FilterGroup) {
                FilterGroup group = (FilterGroup) filter;
                group.updateMergedFilters();
                List<GPUImageFilter> mergedFilters = group.getFlattenedFilters();
                if (mergedFilters != null && !mergedFilters.isEmpty()) {
                    flattenedFilters.addAll(mergedFilters);
                }
            } else {
                flattenedFilters.add(filter);
            }
        }
    }
}
