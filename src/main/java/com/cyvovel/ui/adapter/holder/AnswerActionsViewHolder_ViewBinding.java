/*
 * Looks up each view of the answer action row by id in the item view and stores it in the matching
 * holder field; unbind only drops this object's own reference to the holder.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.common.android.widget.CounterView;
import com.cyvovel.pro.R;

import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.PostEmojiPickerButton;

import butterknife.internal.Utils;

public class AnswerActionsViewHolder_ViewBinding implements Unbinder {
  private AnswerActionsViewHolder target;

  public AnswerActionsViewHolder_ViewBinding(AnswerActionsViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view that is not of the requested class,
    // throws IllegalStateException, and the quoted field name appears in that message.
    target.replyContainer = Utils.findRequiredView(source, R.id.replyContainer, "field 'replyContainer'");
    target.tvRepliesCount = Utils.findRequiredViewAsType(source, R.id.tvRepliesCount, "field 'tvRepliesCount'", CounterView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.ivReply, "field 'ivReply'", ImageView.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.emoji_picker_open_button, "field 'picker'", PostEmojiPickerButton.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emoji_list, "field 'emojicons'", EmojiconsWidget.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, and the holder's fields keep their views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
