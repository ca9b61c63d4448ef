/*
 * Forwards each broadcast intent it receives to the answers activity's action handler. An intent
 * is dropped if that handler is still null.
 */
package com.cyvovel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AnswersReceiver extends BroadcastReceiver {
  
  final AnswersActivity activity;

  AnswersReceiver(AnswersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (activity.actionHandler != null)
      activity.actionHandler.shareIntent(intent);
  }
}
