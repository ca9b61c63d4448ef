/*
 * A text watcher that passes each changed text, together with the handler and tag it was built
 * with, to DelayTextListeners.postDelayedQuery.
 */
package com.cyvovel.ui.component;

import android.os.Handler;

import com.cyvovel.util.TextWatcherAdapter;

final class HandlerLogger extends TextWatcherAdapter {

    final Handler handler;
    final String tag;

    HandlerLogger(Handler handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void onTextChanged(String s) {

        DelayTextListeners.postDelayedQuery(handler,s,tag);

    }
}
