/*
 * A cool-tone preset built as a three-pass chain: a color-matrix shift, then sharpening, then a
 * tone curve. One progress value drives all three.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class CoolFilter extends FilterGroup {

    private float[] colorShift = {0.08f, 0.0f, 0.08f};
    private ColorMatrixFilter colorMatrix;
    private CurveFilter curve;
    private GPUImageSharpenFilter sharpness;

    public CoolFilter() {
        colorMatrix = new ColorMatrixFilter();
        colorMatrix.setColorShift(colorShift);

        curve = new CurveFilter();
        curve.setPoints(new float[]{56, 40, 119, 255});

        sharpness = new GPUImageSharpenFilter(0.15f);

        addFilter(colorMatrix);
        addFilter(sharpness);
        addFilter(curve);
    }

    @Override
    public void setProgress(int progress) {
        colorMatrix.setIntensity(ProgressMapper.map(progress, 0.0f, 0.7f));

        curve.setIntensity(ProgressMapper.map(progress, 0.0f, 0.027f));

        sharpness.setSharpness(ProgressMapper.map(progress, 0.0f, 0.15f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
