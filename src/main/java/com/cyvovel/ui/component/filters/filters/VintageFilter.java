/*
 * A vintage preset: a color-matrix shift, sharpening, contrast, then a vignette centered at (0.5,
 * 0.5), all driven by one progress value.
 */
package com.cyvovel.ui.component.filters.filters;

import android.graphics.PointF;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class VintageFilter extends FilterGroup {

    private GPUImageSharpenFilter sharpness;
    private GPUImageContrastFilter contrastAdjust;
    private float[] colorShift = {0.2f, 0.0f, -0.2f};

    private VignetteEffect vignette;
    private ColorMatrixFilter colorMatrix;

    public VintageFilter() {
        sharpness = new GPUImageSharpenFilter(0.06f);
        contrastAdjust = new GPUImageContrastFilter(1.3f);

        PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        vignette = new VignetteEffect(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 1.0f);

        colorMatrix = new ColorMatrixFilter();
        colorMatrix.setColorShift(colorShift);

        // These addFilter calls fix the pass order, so the matrix runs first even though it is
        // built last.
        addFilter(colorMatrix);
        addFilter(sharpness);
        addFilter(contrastAdjust);
        addFilter(vignette);
    }

    @Override
    public void setProgress(int progress) {
        vignette.setIntensity(ProgressMapper.map(progress, 0.0f, 0.7f));
        colorMatrix.setIntensity(ProgressMapper.map(progress, 0.0f, 0.8f));
        sharpness.setSharpness(ProgressMapper.map(progress, 0.0f, 0.06f));
        contrastAdjust.setContrast(ProgressMapper.map(progress, 1.0f, 1.3f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
