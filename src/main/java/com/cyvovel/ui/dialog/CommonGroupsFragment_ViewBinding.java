/*
 * Looks up the progress view, title and group list of CommonGroupsFragment by id and assigns them
 * to its fields when ButterKnife.bind runs.
 */
package com.cyvovel.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class CommonGroupsFragment_ViewBinding implements Unbinder {
  private CommonGroupsFragment target;

  public CommonGroupsFragment_ViewBinding(CommonGroupsFragment target, View source) {
    this.target = target;

    // progressView is taken as a plain View because the fragment only changes its visibility.
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; the fragment's fields are not cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
