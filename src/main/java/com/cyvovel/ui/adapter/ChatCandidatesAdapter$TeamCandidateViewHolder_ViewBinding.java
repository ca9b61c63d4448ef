/*
 * Binds the avatar, name, team label and initials views of a
 * ChatCandidatesAdapter.TeamCandidateViewHolder to views in a team row, and clears the holder
 * reference on unbind.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatCandidatesAdapter$TeamCandidateViewHolder_ViewBinding implements Unbinder {
  private ChatCandidatesAdapter.TeamCandidateViewHolder target;

  public ChatCandidatesAdapter$TeamCandidateViewHolder_ViewBinding(
      ChatCandidatesAdapter.TeamCandidateViewHolder target, View source) {
    this.target = target;

    // The holder's constructor gives ivAvatar an oval background right after this binding runs, so
    // ivAvatar must be set here first.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTeamLabel = Utils.findRequiredViewAsType(source, R.id.tvTeamLabel, "field 'tvTeamLabel'", TextView.class);
    // bindTeam fills tvTeamInitials with the current user's team initials, and its background is
    // later cast to GradientDrawable.
    target.tvTeamInitials = Utils.findRequiredViewAsType(source, R.id.tvTeamInitials, "field 'tvTeamInitials'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
