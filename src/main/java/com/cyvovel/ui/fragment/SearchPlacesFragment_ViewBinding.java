/*
 * Binds SearchPlacesFragment's five view fields to views in its inflated layout, and unbind sets
 * them back to null. rvSuggestions and etLocation are optional lookups that leave the field null
 * when the id is missing. locationLayout, background and content are required lookups.
 */
package com.cyvovel.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.BackPressEditText;

import butterknife.internal.Utils;

public class SearchPlacesFragment_ViewBinding implements Unbinder {
  private SearchPlacesFragment target;

  public SearchPlacesFragment_ViewBinding(SearchPlacesFragment target, View source) {
    this.target = target;

    target.rvSuggestions = Utils.findOptionalViewAsType(source, R.id.rvSuggestions, "field 'rvSuggestions'", RecyclerView.class);
    target.etLocation = Utils.findOptionalViewAsType(source, R.id.etLocation, "field 'etLocation'", BackPressEditText.class);
    target.locationLayout = Utils.findRequiredView(source, R.id.locationLayout, "field 'locationLayout'");
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    SearchPlacesFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuggestions = null;
    target.etLocation = null;
    target.locationLayout = null;
    target.background = null;
    target.content = null;
  }
}
