/*
 * A vignette preset that chains sharpening, exposure, brightness and a vignette pass centered at
 * (0.5, 0.5), all set from one progress value.
 */
package com.cyvovel.ui.component.filters.filters;

import android.graphics.PointF;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

public class VignetteFilter extends FilterGroup {

    private BrightnessFilter brightness;
    private GPUImageSharpenFilter sharpness;
    private GPUImageExposureFilter exposure;
    private VignetteEffect vignette;

    public VignetteFilter() {
        brightness = new BrightnessFilter();
        sharpness = new GPUImageSharpenFilter();
        exposure = new GPUImageExposureFilter();

        PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        vignette = new VignetteEffect(center, new float[]{195.0f, 15.0f, 15.0f}, 0.0f, 1.0f);

        // Pass order follows these addFilter calls, not the order in which the filters were built.
        addFilter(sharpness);
        addFilter(exposure);
        addFilter(brightness);
        addFilter(vignette);
    }

    @Override
    public void setProgress(int progress) {
        exposure.setExposure(ProgressMapper.map(progress, 0.0f, 5.0f));
        brightness.setBrightness(ProgressMapper.map(progress, 1.0f, 1.3f));
        vignette.setIntensity(ProgressMapper.map(progress, 0.0f, 0.0008f));
        sharpness.setSharpness(ProgressMapper.map(progress, 0.0f, 0.15f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
