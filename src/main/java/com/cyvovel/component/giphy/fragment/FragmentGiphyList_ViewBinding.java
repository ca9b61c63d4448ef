/*
 * Connects FragmentGiphyList to its inflated layout. The constructor stores the required
 * progressView and the two RecyclerViews in the fragment's fields, and unbind sets them back to
 * null. rvGiphy is looked up by the id rvContent, not by its own name. A second unbind throws,
 * since target is cleared on the first.
 */
package com.cyvovel.component.giphy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class FragmentGiphyList_ViewBinding implements Unbinder {
  private FragmentGiphyList target;

  public FragmentGiphyList_ViewBinding(FragmentGiphyList target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.rvGiphy = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvGiphy'", RecyclerView.class);
    target.rvEmojies = Utils.findRequiredViewAsType(source, R.id.rvEmojies, "field 'rvEmojies'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentGiphyList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.rvGiphy = null;
    target.rvEmojies = null;
  }
}
