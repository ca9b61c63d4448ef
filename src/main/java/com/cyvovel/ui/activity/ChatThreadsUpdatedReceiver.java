package com.cyvovel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "chatThreadsUpdated" (registered by ChatRequestsActivity): the requests are read again from the
 * local store.
 */
class ChatThreadsUpdatedReceiver extends BroadcastReceiver {

    final ChatRequestsActivity activity;

    ChatThreadsUpdatedReceiver(ChatRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadChatRequests();
    }
}
