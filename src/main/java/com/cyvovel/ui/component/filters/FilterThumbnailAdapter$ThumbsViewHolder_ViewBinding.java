/*
 * Fills the image, selector and name fields of a filter thumbnail row holder by looking up each
 * view by id. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class FilterThumbnailAdapter$ThumbsViewHolder_ViewBinding implements Unbinder {
  private FilterThumbnailAdapter.ThumbsViewHolder target;

  public FilterThumbnailAdapter$ThumbsViewHolder_ViewBinding(
      FilterThumbnailAdapter.ThumbsViewHolder target, View view) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    target.selector = Utils.findRequiredView(view, R.id.selector, "field 'selector'");
    target.filterName = Utils.findRequiredViewAsType(view, R.id.filter_name, "field 'filterName'", TextView.class);
  }

    /**
     * Only drops the target reference, so the holder's view fields stay set, and a second call
     * throws IllegalStateException.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
