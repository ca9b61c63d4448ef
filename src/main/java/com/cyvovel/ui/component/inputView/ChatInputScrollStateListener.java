/*
 * Closes the share options panel of the given chat input view as soon as the user starts dragging
 * the watched list; settling and idle states leave it alone.
 */
package com.cyvovel.ui.component.inputView;

import android.support.v7.widget.RecyclerView;

class ChatInputScrollStateListener extends RecyclerView.OnScrollListener {

  final ChatInputView chatInputView;

  ChatInputScrollStateListener(ChatInputView chatInputView) {
    this.chatInputView = chatInputView;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      chatInputView.shareOptionsView.hideOptions();
    }
  }

}
