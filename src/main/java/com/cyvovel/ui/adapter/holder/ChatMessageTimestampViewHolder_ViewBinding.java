/*
 * Fills and later clears the timestamp holder's single TextView. The constructor does a required
 * lookup of R.id.timestamp. unbind nulls both the field and the stored target, so a second call
 * finds target null and throws IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageTimestampViewHolder_ViewBinding implements Unbinder {
    private ChatMessageTimestampViewHolder target;

    public ChatMessageTimestampViewHolder_ViewBinding(final ChatMessageTimestampViewHolder target, View source) {
        this.target = target;

        target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    }


    @Override
    public void unbind() {
        ChatMessageTimestampViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timestamp = null;
    }
}
