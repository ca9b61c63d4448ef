package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class AnswerTextViewHolder_ViewBinding implements Unbinder {
  private AnswerTextViewHolder target;

  public AnswerTextViewHolder_ViewBinding(AnswerTextViewHolder target, View source) {
    this.target = target;

    target.answerText = ViewFinder.findRequiredViewAsType(source, R.id.answerText, "field 'answerText'", TextView.class);
    // textParent is bound as a plain View, so only View methods apply to it without a cast.
    target.textParent = ViewFinder.findRequiredView(source, R.id.textParent, "field 'textParent'");
  }
}
