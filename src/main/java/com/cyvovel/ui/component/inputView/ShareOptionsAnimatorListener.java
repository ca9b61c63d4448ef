/*
 * Once the hide animation ends, collapses the share options panel and puts the chat input view
 * back at zero translation, so the next show starts from rest.
 */
package com.cyvovel.ui.component.inputView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShareOptionsAnimatorListener extends AnimatorListenerAdapter {

  final ChatInputToggleListener toggleListener;

  ShareOptionsAnimatorListener(ChatInputToggleListener toggleListener) {
    this.toggleListener = toggleListener;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    toggleListener.chatInputView.shareOptionsView.hideOptions();
    toggleListener.chatInputView.setTranslationY(0);
  }

}
