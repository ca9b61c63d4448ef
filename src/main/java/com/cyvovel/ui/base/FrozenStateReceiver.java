/*
 * Receiver that shows the chat-requests-limit dialog on its LegacyBaseActivity, passing the
 * "frozen_to" long extra, or 0 when the extra is missing.
 */
package com.cyvovel.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LimitReachedDialogs;

class FrozenStateReceiver extends BroadcastReceiver {
   final LegacyBaseActivity activity;

   FrozenStateReceiver(LegacyBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      LimitReachedDialogs.showChatRequestsLimitReached(this.activity, intent.getLongExtra("frozen_to", 0L));
   }
}
