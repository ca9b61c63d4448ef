package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class AnswerHeaderViewHolder_ViewBinding implements Unbinder {
  private AnswerHeaderViewHolder target;

  public AnswerHeaderViewHolder_ViewBinding(AnswerHeaderViewHolder target, View source) {
    this.target = target;

    // Ids differ from field names: ownerName, ownerAvatar and options.
    target.answerOwnerName = ViewFinder.findRequiredViewAsType(source, R.id.ownerName, "field 'answerOwnerName'", TextView.class);
    target.answerOwnerAvatar = ViewFinder.findRequiredViewAsType(source, R.id.ownerAvatar, "field 'answerOwnerAvatar'", ImageView.class);
    target.commentOptions = ViewFinder.findRequiredViewAsType(source, R.id.options, "field 'commentOptions'", ImageView.class);
    // Plain findViewById returns null when the layout has no such id, so separator and shadow,
    // like commentTime, must be null-checked by callers.
    target.separator = source.findViewById(R.id.separator);
    target.shadow = source.findViewById(R.id.shadow);
    target.commentTime = ViewFinder.findOptionalViewAsType(source, R.id.time, "field 'commentTime'", TextView.class);
    target.edited = ViewFinder.findRequiredView(source, R.id.edited, "field 'edited'");
    target.tvEdited = ViewFinder.findRequiredViewAsType(source, R.id.tvEdited, "field 'tvEdited'", TextView.class);
  }
}
