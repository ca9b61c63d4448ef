/*
 * Fills the thumbnail list, seek bar, progress wheel and root fields of FiltersFragment from the
 * inflated layout by id. Each lookup throws if its view is missing or of the wrong type.
 */
package com.cyvovel.ui.component.filters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import butterknife.internal.Utils;

public class FiltersFragment_ViewBinding implements Unbinder {
  private FiltersFragment target;

  public FiltersFragment_ViewBinding(FiltersFragment target, View view) {
    this.target = target;

    target.rvThumbs = Utils.findRequiredViewAsType(view, R.id.rvThumbs, "field 'rvThumbs'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(view, R.id.seek_bar, "field 'seekBar'", DiscreteSeekBar.class);
    target.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressWheel.class);
    target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", FrameLayout.class);
  }

    /**
     * Nulls all four view fields and the target, so any fragment method that touches those views
     * afterwards throws. A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvThumbs = null;
        target.seekBar = null;
        target.progress = null;
        target.root = null;
        target = null;
    }
}
