/*
 * Slides the chat input view by the share options height when the options panel closes or opens.
 * Closing animates the view down and lets ShareOptionsAnimatorListener collapse the panel when the
 * animation ends. Opening snaps the view down first and then animates it back up to zero.
 */
package com.cyvovel.ui.component.inputView;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView;

import unnamed.ScreenUtils;

class ChatInputToggleListener extends ChatShareOptionsView.OptionsToggleListener {

  final ChatInputView chatInputView;

  ChatInputToggleListener(ChatInputView chatInputView) {
    this.chatInputView = chatInputView;
  }

  @Override
  public void onOptionsHide() {
    chatInputView
        .animate()
        .translationY(chatInputView.shareOptionsView.getShareOptionsHeight())
        .setDuration(ScreenUtils.INSTANCE.getAnimationDuration())
        .setListener(new ShareOptionsAnimatorListener(this))
        .setInterpolator(new AccelerateInterpolator())
        .withLayer()
        .start();
  }

  @Override
  public void onOptionsShow() {
    // Starting at the full offset makes the view rise into place rather than jump.
    chatInputView.setTranslationY(chatInputView.shareOptionsView.getShareOptionsHeight());
    // Clearing the listener matters because a view's animator keeps its listener between runs;
    // left in place, the hide listener would collapse the panel again at the end of this show.
    chatInputView
        .animate()
        .translationY(0)
        .setDuration(ScreenUtils.INSTANCE.getAnimationDuration())
        .setListener(null)
        .setInterpolator(new DecelerateInterpolator())
        .withLayer()
        .start();
  }

}
