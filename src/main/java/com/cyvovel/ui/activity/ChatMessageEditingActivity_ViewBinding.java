/*
 * Connects the edit screen's avatar, text field, emoji button and toolbar to the activity's fields
 * by view id, and clears them again on unbind. Each lookup is required, so a layout missing one of
 * these ids fails at bind time and names the field.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;

import butterknife.internal.Utils;

public class ChatMessageEditingActivity_ViewBinding implements Unbinder {
  private ChatMessageEditingActivity target;

  public ChatMessageEditingActivity_ViewBinding(ChatMessageEditingActivity target, View source) {
    this.target = target;

    target.ownerAvatar = Utils.findRequiredViewAsType(source, R.id.ownerAvatar, "field 'ownerAvatar'", ImageView.class);
    target.textField = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textField'", TMEditText.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatMessageEditingActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownerAvatar = null;
    target.textField = null;
    target.ivEmoji = null;
    target.toolbar = null;
  }
}
