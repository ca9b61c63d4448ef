package com.cyvovel.ui.activity;

import android.view.View;

import unnamed.Ec;

/**
 * Any click on the bound view removes the question through the activity.
 */
class MemberApplyQuestionRemoveClickListener extends Ec {
  final MemberApplyQuestionActivity_ViewBinding binding;
  final MemberApplyQuestionActivity activity;
  
  MemberApplyQuestionRemoveClickListener(MemberApplyQuestionActivity_ViewBinding binding, MemberApplyQuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void a(View source) {
    activity.removeQuestion();
  }
}
