/*
 * A warm-tone preset that chains a color-matrix shift, a tone curve and sharpening, in that order,
 * all scaled by one progress value.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class WarmthFilter extends FilterGroup {

    private float[] colorShift = {0.14f, 0.0f, 0.19f};
    private ColorMatrixFilter colorMatrix;
    private CurveFilter curve;
    private GPUImageSharpenFilter sharpness;

    public WarmthFilter() {
        colorMatrix = new ColorMatrixFilter();
        colorMatrix.setColorShift(colorShift);

        curve = new CurveFilter();
        curve.setPoints(new float[]{57, 70, 124, 255});

        sharpness = new GPUImageSharpenFilter(0.06f);

        addFilter(colorMatrix);
        addFilter(curve);
        addFilter(sharpness);
    }

    @Override
    public void setProgress(int progress) {
        colorMatrix.setIntensity(ProgressMapper.map(progress, 0.0f, 0.5f));

        curve.setIntensity(ProgressMapper.map(progress, 0.0f, 0.03f));

        sharpness.setSharpness(ProgressMapper.map(progress, 0.0f, 0.06f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
