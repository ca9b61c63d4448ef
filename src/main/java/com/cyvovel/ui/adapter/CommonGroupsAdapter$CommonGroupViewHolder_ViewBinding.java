/*
 * Binds the name, description, avatar and container views of a
 * CommonGroupsAdapter.CommonGroupViewHolder to views in a group row, and clears the holder
 * reference on unbind.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class CommonGroupsAdapter$CommonGroupViewHolder_ViewBinding implements Unbinder {
  private CommonGroupsAdapter.CommonGroupViewHolder target;

  public CommonGroupsAdapter$CommonGroupViewHolder_ViewBinding(
      CommonGroupsAdapter.CommonGroupViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // groupContainer is looked up as a plain View with no type check, because it serves only as a
    // click target.
    target.groupContainer = Utils.findRequiredView(source, R.id.groupContainer, "field 'groupContainer'");
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
