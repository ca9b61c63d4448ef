/*
 * Connects FragmentGiphyCategories to its inflated layout. The constructor looks up the required
 * RecyclerView with id rvContent and stores it in the fragment's field, and unbind clears that
 * field again. A second unbind throws, because target is nulled on the first call.
 */
package com.cyvovel.component.giphy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class FragmentGiphyCategories_ViewBinding implements Unbinder {
  private FragmentGiphyCategories target;

  public FragmentGiphyCategories_ViewBinding(FragmentGiphyCategories target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentGiphyCategories target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
