/*
 * Connects GroupEditingActivity to its layout. The constructor stores the required Toolbar with id
 * toolbar in the activity's field, and unbind clears it. Calling unbind twice throws, since target
 * is nulled the first time.
 */
package com.cyvovel.component.group.groupEditing;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class GroupEditingActivity_ViewBinding implements Unbinder {
  private GroupEditingActivity target;

  public GroupEditingActivity_ViewBinding(GroupEditingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GroupEditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
