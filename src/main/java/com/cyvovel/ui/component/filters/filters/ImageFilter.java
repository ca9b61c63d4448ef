package com.cyvovel.ui.component.filters.filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A filter of the image editor: a GPUImage filter whose strength follows the intensity bar. This
 * plain one draws the image unchanged and has no strength.
 */
public class ImageFilter extends GPUImageFilter {

    /** Sets the strength from the intensity bar, 0 (no effect) to 100 (full effect). */
    public void setProgress(int progress) {
    }
}
