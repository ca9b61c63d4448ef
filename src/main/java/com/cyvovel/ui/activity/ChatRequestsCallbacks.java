/*
 * Routes thread events from the chat requests screen. An options request opens the shared thread
 * options for that thread, and an open request posts the thread through a DataManager created for
 * this activity.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.application.DataManager;
import com.cyvovel.sqlite.model.ChatThread;

import unnamed.ChatThreadActions;
import unnamed.ChatThreadListener2;

class ChatRequestsCallbacks implements ChatThreadListener2 {
  
  final ChatRequestsActivity activity;

  ChatRequestsCallbacks(ChatRequestsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void showOptions(ChatThread thread) {
    ChatThreadActions.showThreadOptions(activity, thread);
  }

  @Override
  public void openChatThread(ChatThread thread) {
    DataManager.Companion.create(activity)
      .postThread(thread);
  }
}
