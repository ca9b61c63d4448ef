/*
 * Fills AnswerHeaderViewHolder from the item view, mixing required lookups, which throw
 * IllegalStateException on an absent id or wrong type, with optional ones that leave the field
 * null.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class AnswerHeaderViewHolder_ViewBinding implements Unbinder {
  private AnswerHeaderViewHolder target;

  public AnswerHeaderViewHolder_ViewBinding(AnswerHeaderViewHolder target, View source) {
    this.target = target;

    // The ownerName, ownerAvatar and options ids map to differently named fields; the quoted names
    // serve only in error messages.
    target.answerOwnerName = Utils.findRequiredViewAsType(source, R.id.ownerName, "field 'answerOwnerName'", TextView.class);
    target.answerOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.ownerAvatar, "field 'answerOwnerAvatar'", ImageView.class);
    target.commentOptions = Utils.findRequiredViewAsType(source, R.id.options, "field 'commentOptions'", ImageView.class);
    // Separator, shadow and time are optional, so this binding works for layouts with or without
    // them, and code reading those fields has to check for null.
    target.separator = source.findViewById(R.id.separator);
    target.shadow = source.findViewById(R.id.shadow);
    target.commentTime = Utils.findOptionalViewAsType(source, R.id.time, "field 'commentTime'", TextView.class);
    target.edited = Utils.findRequiredView(source, R.id.edited, "field 'edited'");
    target.tvEdited = Utils.findRequiredViewAsType(source, R.id.tvEdited, "field 'tvEdited'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
