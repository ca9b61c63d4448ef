/*
 * Looks up the name text view and root view of a category holder from the inflated item layout,
 * and clears both fields again on unbind.
 */
package com.cyvovel.component.pages.browsePages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PublicPagesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private PublicPagesAdapter.CategoryViewHolder target;

  public PublicPagesAdapter$CategoryViewHolder_ViewBinding(
      PublicPagesAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id makes ButterKnife throw here, so the fields are
    // never left null after binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    PublicPagesAdapter.CategoryViewHolder target = this.target;
    // The first unbind nulls the stored target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.root = null;
  }
}
