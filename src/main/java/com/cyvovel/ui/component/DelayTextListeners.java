/*
 * Debounces text typed into a TextView or SearchView so a DelayTextListener hears only the text
 * left once typing pauses. On each change, work tagged with a per-attachment token is cancelled,
 * the queued message is dropped, and the trimmed text is queued for 500 ms later. Each attach
 * method checks its arguments, makes a fresh random UUID token and a DelayedMessageHandler holding
 * the listener and token, then hooks a listener that calls postDelayedQuery. Every attachment owns
 * its own handler, so removing messages on one never touches another.
 */
package com.cyvovel.ui.component;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import java.util.UUID;

import unnamed.ApiClient;

public class DelayTextListeners {
    public interface DelayTextListener {
        void onDelayedQuery(String query, String requestToken);
    }

    static void postDelayedQuery(Handler handler, String text, String requestToken) {
        // Calls ApiClient.cancelByTag with this attachment's token before the new query is queued.
        ApiClient.cancelByTag(requestToken);
        // Only one query waits per handler: typing "ab" then "abc" within 500 ms removes the "ab"
        // message, and only "abc" arrives.
        handler.removeMessages(100);

        String query = text.trim();

        Message message = handler.obtainMessage(100, query);
        handler.sendMessageDelayed(message, 500L);
    }

    public static void addDelayedTextWatcher(TextView view, final DelayTextListener listener) {
        checkNotNull(view, listener);

        final String token = UUID.randomUUID().toString();

        final Handler handler = createHandler(listener, token);

        view.addTextChangedListener(new HandlerLogger(handler, token));
    }

    public static SearchView.OnQueryTextListener wrapDelaySearchListener(SearchView searchView,
                                                        SearchView.OnQueryTextListener searchListener,
                                                        final DelayTextListener listener) {
        checkNotNull(searchView, listener);

        final String token = UUID.randomUUID().toString();

        final Handler handler = createHandler(listener, token);

        ForwardingDelaySearchListener wrapper = new ForwardingDelaySearchListener(searchListener, handler, token);

        searchView.setOnQueryTextListener(wrapper);

        return wrapper;
    }

    public static void attachDelaySearchListener(SearchView searchView, final DelayTextListener listener) {
        checkNotNull(searchView, listener);

        final String token = UUID.randomUUID().toString();

        final Handler handler = createHandler(listener, token);

        searchView.setOnQueryTextListener(new DelaySearchListener(handler, token));
    }

    private static Handler createHandler(DelayTextListener listener, String token) {
        return new DelayedMessageHandler(listener, token);
    }

    private static void checkNotNull(Object view, DelayTextListener listener) {
        if (view == null) {
            throw new NullPointerException("Text source cannot be null");
        }
        if (listener == null) {
            throw new NullPointerException("DelayTextListener cannot be null");
        }
    }
}
