/*
 * Binds ThumbnailsFragment's grid, progress view and swipe-refresh layout from its inflated
 * layout, and sets them back to null on unbind. Only progressView is a required lookup, and
 * loadingIndicator is not touched here.
 */
package com.cyvovel.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ThumbnailsFragment_ViewBinding implements Unbinder {
  private ThumbnailsFragment target;

  public ThumbnailsFragment_ViewBinding(ThumbnailsFragment target, View source) {
    this.target = target;

    target.rvThumbnails = Utils.findOptionalViewAsType(source, R.id.rvThumbnails, "field 'rvThumbnails'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.swipeRefresh = Utils.findOptionalViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThumbnailsFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvThumbnails = null;
    target.progressView = null;
    target.swipeRefresh = null;
  }
}
