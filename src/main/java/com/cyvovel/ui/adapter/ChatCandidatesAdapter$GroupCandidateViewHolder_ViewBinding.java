/*
 * Binds the avatar, name and group label of a ChatCandidatesAdapter.GroupCandidateViewHolder to
 * views in a group row, and clears the holder reference on unbind.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatCandidatesAdapter$GroupCandidateViewHolder_ViewBinding implements Unbinder {
  private ChatCandidatesAdapter.GroupCandidateViewHolder target;

  public ChatCandidatesAdapter$GroupCandidateViewHolder_ViewBinding(
      ChatCandidatesAdapter.GroupCandidateViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // bindGroup later casts tvGroupLabel's background to GradientDrawable and recolours it, so the
    // layout must give this view both this id and that kind of background.
    target.tvGroupLabel = Utils.findRequiredViewAsType(source, R.id.tvGroupLabel, "field 'tvGroupLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
