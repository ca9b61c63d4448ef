/*
 * A haze preset that chains saturation, sharpening and contrast passes in that order, each set
 * from one progress value.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class HazeFilter extends FilterGroup {

    private SaturationFilter saturation;
    private GPUImageSharpenFilter sharpness;
    private GPUImageContrastFilter contrastAdjust;

    public HazeFilter() {
        saturation = new SaturationFilter();
        sharpness = new GPUImageSharpenFilter(0.22f);
        contrastAdjust = new GPUImageContrastFilter(2.5f);

        addFilter(saturation);
        addFilter(sharpness);
        addFilter(contrastAdjust);
    }

    @Override
    public void setProgress(int progress) {
        saturation.setSaturation(ProgressMapper.map(progress, 0.0f, 1.0f));
        sharpness.setSharpness(ProgressMapper.map(progress, 0.0f, 0.22f));
        contrastAdjust.setContrast(ProgressMapper.map(progress, 1.0f, 2.5f));
    }
}
