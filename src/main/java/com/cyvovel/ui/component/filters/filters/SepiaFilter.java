/*
 * A sepia-style preset: a color-matrix shift, a brightness pass and a sharpening pass, run in that
 * order and scaled together by one progress value.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class SepiaFilter extends FilterGroup {

    private ColorMatrixFilter colorMatrix;
    private BrightnessFilter brightness;
    private GPUImageSharpenFilter sharpness;
    private float[] colorShift = {0.0f, 0.0f, 0.4f};

    public SepiaFilter() {
        colorMatrix = new ColorMatrixFilter();
        colorMatrix.setColorShift(colorShift);

        brightness = new BrightnessFilter(-0.4f);
        sharpness = new GPUImageSharpenFilter(0.19f);

        addFilter(colorMatrix);
        addFilter(brightness);
        addFilter(sharpness);
    }

    @Override
    public void setProgress(int progress) {
        colorMatrix.setIntensity(ProgressMapper.map(progress, 0.0f, 0.4f));
        brightness.setBrightness(ProgressMapper.map(progress, 1.0f, 0.6f));
        sharpness.setSharpness(ProgressMapper.map(progress, 0.0f, 0.19f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
