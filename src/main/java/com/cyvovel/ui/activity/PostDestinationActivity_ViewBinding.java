/*
 * Looks up the bottom shadow, the selected groups/contacts strip and the toolbar in a root view
 * and assigns them to PostDestinationActivity fields; unbind nulls the same three fields. Each
 * lookup is required, so a layout that lacks any of these ids fails in the constructor.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView;

import butterknife.internal.Utils;

public class PostDestinationActivity_ViewBinding implements Unbinder {
  private PostDestinationActivity target;

  public PostDestinationActivity_ViewBinding(PostDestinationActivity target, View source) {
    this.target = target;

    target.bottomShadow = Utils.findRequiredView(source, R.id.bottomShadow, "field 'bottomShadow'");
    target.groupsContactsView = Utils.findRequiredViewAsType(source, R.id.groupsContactsView, "field 'groupsContactsView'",
        GroupsContactsView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PostDestinationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomShadow = null;
    target.groupsContactsView = null;
    target.toolbar = null;
  }
}
