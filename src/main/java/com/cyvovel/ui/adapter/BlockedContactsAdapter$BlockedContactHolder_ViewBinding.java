/*
 * Binds the name label, avatar image and unblock button of a
 * BlockedContactsAdapter.BlockedContactHolder to views in a row, and clears the holder reference
 * on unbind.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class BlockedContactsAdapter$BlockedContactHolder_ViewBinding implements Unbinder {
  private BlockedContactsAdapter.BlockedContactHolder target;

  public BlockedContactsAdapter$BlockedContactHolder_ViewBinding(
      BlockedContactsAdapter.BlockedContactHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // The unblock view must be a Button. A missing id or a different view type makes
    // findRequiredViewAsType throw, so layout edits must keep all three ids.
    target.unblock = Utils.findRequiredViewAsType(source, R.id.unblock, "field 'unblock'", Button.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
