/*
 * Attaches the name text, subtext and circle image of a notification settings row to its holder by
 * resource id, and unbind clears them. A lookup fails if an id is missing or has another widget
 * type. A second unbind throws, because the holder reference is cleared first.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class NotificationSettingsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingsAdapter.NotificationViewHolder target;

  public NotificationSettingsAdapter$NotificationViewHolder_ViewBinding(
      NotificationSettingsAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.tvSubtext = Utils.findRequiredViewAsType(source, R.id.tvSubtext, "field 'tvSubtext'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvSubtext = null;
    target.ivCircle = null;
  }
}
