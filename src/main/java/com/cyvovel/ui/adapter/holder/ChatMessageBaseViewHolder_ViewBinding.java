/*
 * Binds the views common to all chat message layouts. Only avatar and root are required; the rest
 * are optional and stay null when the layout lacks the id, which lets one base binding serve
 * message types whose layouts differ.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import mewe.emoji.ui.widget.ChatEmojiconsWidget;

import butterknife.internal.Utils;

public class ChatMessageBaseViewHolder_ViewBinding implements Unbinder {
  private ChatMessageBaseViewHolder target;

  public ChatMessageBaseViewHolder_ViewBinding(ChatMessageBaseViewHolder target, View source) {
    this.target = target;

    // A missing ivAvatar or root id, or a root that is not a ViewGroup, throws
    // IllegalStateException and aborts building the holder.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'avatar'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    // findOptionalViewAsType returns null for a missing id but still throws if the view has
    // another type; the plain findViewById lookups below skip even that type check.
    target.tvPostDate = Utils.findOptionalViewAsType(source, R.id.tvPostDate, "field 'tvPostDate'", TextView.class);
    target.dateContainer = source.findViewById(R.id.dateContainer);
    target.edited = source.findViewById(R.id.edited);
    target.tvEdited = Utils.findOptionalViewAsType(source, R.id.tvEdited, "field 'tvEdited'", TextView.class);
    target.participantName = Utils.findOptionalViewAsType(source, R.id.participant_name, "field 'participantName'", TextView.class);
    target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
    target.messageBubble = Utils.findOptionalViewAsType(source, R.id.message_bubble, "field 'messageBubble'", ViewGroup.class);
    target.revealContainer = source.findViewById(R.id.revealContainer);
    target.btnReveal = Utils.findOptionalViewAsType(source, R.id.btnReveal, "field 'btnReveal'", Button.class);
    target.emojiconsWidget = Utils.findOptionalViewAsType(source, R.id.emojiWidget, "field 'emojiconsWidget'", ChatEmojiconsWidget.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.chbSelect, "field 'checkBox'", AppCompatCheckBox.class);
    target.emojiOffsetPlaceholder = source.findViewById(R.id.emojiOffsetPlaceholder);
  }

  @Override
  public void unbind() {
    // Subclass bindings inherit this unbind, which clears only this class's target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
