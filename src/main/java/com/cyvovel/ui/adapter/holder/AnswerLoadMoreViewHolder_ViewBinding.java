/*
 * Binds the load-more row's text and progress views by id; both are required, and progress must be
 * a ProgressBar, whereas the photo and GIF answer rows bind the same progress id as a
 * ProgressWheel.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class AnswerLoadMoreViewHolder_ViewBinding implements Unbinder {
  private AnswerLoadMoreViewHolder target;

  public AnswerLoadMoreViewHolder_ViewBinding(AnswerLoadMoreViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
