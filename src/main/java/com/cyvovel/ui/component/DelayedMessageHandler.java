/*
 * Delivers each message's object, cast to String, to the stored DelayTextListener along with the
 * token fixed at construction; the message's what code is not checked.
 */
package com.cyvovel.ui.component;

import android.os.Handler;
import android.os.Message;

final class DelayedMessageHandler extends Handler {
    final DelayTextListeners.DelayTextListener listener;
    final String token;

    DelayedMessageHandler(DelayTextListeners.DelayTextListener listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onDelayedQuery((String) msg.obj, token);
    }
}
