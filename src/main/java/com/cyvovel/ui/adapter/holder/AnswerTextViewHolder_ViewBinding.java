/*
 * Binds answerText as a TextView and textParent as a plain View, so textParent may be any widget
 * while a non-TextView under answerText throws IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class AnswerTextViewHolder_ViewBinding implements Unbinder {
  private AnswerTextViewHolder target;

  public AnswerTextViewHolder_ViewBinding(AnswerTextViewHolder target, View source) {
    this.target = target;

    target.answerText = Utils.findRequiredViewAsType(source, R.id.answerText, "field 'answerText'", TextView.class);
    target.textParent = Utils.findRequiredView(source, R.id.textParent, "field 'textParent'");
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
