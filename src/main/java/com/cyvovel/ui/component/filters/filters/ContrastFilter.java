/*
 * A filter group with a single contrast pass whose value follows a progress setting. setProgress
 * hands the progress to ProgressMapper.map with endpoints 1.0 and 1.3.
 */
package com.cyvovel.ui.component.filters.filters;

import com.cyvovel.ui.component.filters.filters.ProgressMapper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

public class ContrastFilter extends FilterGroup {

    private GPUImageContrastFilter contrastAdjust;

    public ContrastFilter() {
        contrastAdjust = new GPUImageContrastFilter(1.5f);
        addFilter(contrastAdjust);
    }

    @Override
    public void setProgress(int progress) {
        contrastAdjust.setContrast(ProgressMapper.map(progress, 1.0f, 1.3f));
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setProgress(100);
    }
}
