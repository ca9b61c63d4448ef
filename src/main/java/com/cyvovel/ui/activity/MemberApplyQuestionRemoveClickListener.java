/*
 * Debounced click listener that calls removeQuestion on the member apply question activity when
 * its view is clicked.
 */
package com.cyvovel.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberApplyQuestionRemoveClickListener extends DebouncingOnClickListener {
  final MemberApplyQuestionActivity_ViewBinding binding;
  final MemberApplyQuestionActivity activity;
  
  MemberApplyQuestionRemoveClickListener(MemberApplyQuestionActivity_ViewBinding binding, MemberApplyQuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View source) {
    // The clicked view is not consulted, and doClick does not read the binding.
    activity.removeQuestion();
  }
}
