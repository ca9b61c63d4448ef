/*
 * A single saturation pass whose value comes from ProgressMapper.map with endpoints 0.0 and 1.0.
 * Progress 100 is reapplied once the group and its child are initialized.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;

public class GrayscaleFilter extends FilterGroup {

    private SaturationFilter saturation;

    public GrayscaleFilter() {
        saturation = new SaturationFilter();
        addFilter(saturation);
    }

    @Override
    public void setProgress(int progress) {
        saturation.setSaturation(ProgressMapper.map(progress, 0.0f, 1.0f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
