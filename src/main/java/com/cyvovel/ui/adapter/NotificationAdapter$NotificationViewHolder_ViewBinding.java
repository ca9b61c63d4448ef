/*
 * Attaches the views of one notification row to a NotificationAdapter.NotificationViewHolder and
 * later detaches them. The constructor looks up each view under the source view by resource id and
 * stores it in the matching holder field. unbind nulls the same fields, so the holder no longer
 * references the row's views. Construction must come before unbind, and unbind can run only once
 * per instance.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import mewe.emoji.ui.widget.EmojiconsWidget;

import butterknife.internal.Utils;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NotificationAdapter.NotificationViewHolder target;

  public NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent under source
    // or the view has another type. The layout must therefore hold all eleven ids with these
    // widget classes.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    // The field name and its id differ here: timeAgo is read from postTimeAgo.
    target.timeAgo = Utils.findRequiredViewAsType(source, R.id.postTimeAgo, "field 'timeAgo'", TextView.class);
    target.notificationBody = Utils.findRequiredViewAsType(source, R.id.notificationBody, "field 'notificationBody'", TextView.class);
    target.ownerAvatar = Utils.findRequiredViewAsType(source, R.id.ownerAvatar, "field 'ownerAvatar'", ImageView.class);
    target.photoThumbnail = Utils.findRequiredViewAsType(source, R.id.photoThumbnail, "field 'photoThumbnail'", ImageView.class);
    target.adminActionsContainer = Utils.findRequiredViewAsType(source, R.id.admin_actions_container, "field 'adminActionsContainer'", LinearLayout.class);
    target.reject = Utils.findRequiredViewAsType(source, R.id.reject, "field 'reject'", Button.class);
    target.approve = Utils.findRequiredViewAsType(source, R.id.approve, "field 'approve'", Button.class);
    target.emoji_list = Utils.findRequiredViewAsType(source, R.id.emoji_list, "field 'emoji_list'", EmojiconsWidget.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second call hits this check and
    // throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.root = null;
    target.groupName = null;
    target.timeAgo = null;
    target.notificationBody = null;
    target.ownerAvatar = null;
    target.photoThumbnail = null;
    target.adminActionsContainer = null;
    target.reject = null;
    target.approve = null;
    target.emoji_list = null;
  }
}
