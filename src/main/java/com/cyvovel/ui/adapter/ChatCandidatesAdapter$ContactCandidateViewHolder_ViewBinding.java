/*
 * Binds the avatar, name and check-mark views of a
 * ChatCandidatesAdapter.ContactCandidateViewHolder to views in a contact row, and clears the
 * holder reference on unbind.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatCandidatesAdapter$ContactCandidateViewHolder_ViewBinding implements Unbinder {
  private ChatCandidatesAdapter.ContactCandidateViewHolder target;

  public ChatCandidatesAdapter$ContactCandidateViewHolder_ViewBinding(
      ChatCandidatesAdapter.ContactCandidateViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // bindContact shows or hides ivChecked to match the selection, so the contact row layout must
    // provide it as an ImageView.
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
