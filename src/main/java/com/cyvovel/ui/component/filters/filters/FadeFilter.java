/*
 * A faded-look preset that chains a tone curve into a contrast pass, with both scaled by one
 * progress value.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

public class FadeFilter extends FilterGroup {

    private CurveFilter curve;
    private GPUImageContrastFilter contrastAdjust;

    public FadeFilter() {
        curve = new CurveFilter();
        curve.setPoints(new float[]{61, 57, 124, 255});

        contrastAdjust = new GPUImageContrastFilter();

        addFilter(curve);
        addFilter(contrastAdjust);
    }

    @Override
    public void setProgress(int progress) {
        curve.setIntensity(ProgressMapper.map(progress, 0.0f, 0.03f));

        contrastAdjust.setContrast(ProgressMapper.map(progress, 1.0f, 0.88f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
