/*
 * Binds the question screen's label, input, remove button and toolbar from a root view into
 * MemberApplyQuestionActivity fields, and attaches the remove button's click handler. unbind nulls
 * the fields, detaches the handler, and may run only once.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MemberApplyQuestionActivity_ViewBinding implements Unbinder {
  private MemberApplyQuestionActivity target;

  private View removeQuestionView;

  public MemberApplyQuestionActivity_ViewBinding(final MemberApplyQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
    // The remove view serves both as a field and as the click source, so it is looked up once and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.removeQuestion, "field 'removeQuestion' and method 'removeQuestion'");
    target.removeQuestion = view;
    // Kept separately because unbind nulls target.removeQuestion before it clears the listener.
    removeQuestionView = view;
    view.setOnClickListener(new MemberApplyQuestionRemoveClickListener(this, target));
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MemberApplyQuestionActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.etQuestion = null;
    target.removeQuestion = null;
    target.toolbar = null;

    // Detaching the listener drops its references to this binding and the activity.
    removeQuestionView.setOnClickListener(null);
    removeQuestionView = null;
  }
}
