/*
 * Looks up the toolbar in the given root view and stores it in the team members activity, then
 * clears it again on unbind.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class TeamMembersActivity_ViewBinding implements Unbinder {
  private TeamMembersActivity activity;

  public TeamMembersActivity_ViewBinding(TeamMembersActivity activity, View view) {
    this.activity = activity;

    // A required lookup: a missing or wrongly typed view throws, naming the field 'toolbar'.
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TeamMembersActivity activity = this.activity;
    // A second unbind throws IllegalStateException, because the first one nulled the reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
