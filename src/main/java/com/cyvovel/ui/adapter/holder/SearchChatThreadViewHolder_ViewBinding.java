/*
 * Fills the two thread fields of a SearchChatThreadViewHolder by resource id; both are required,
 * and this binding sets only these two fields, none declared in the parent holder.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchChatThreadViewHolder_ViewBinding implements Unbinder {
	private SearchChatThreadViewHolder target;

	public SearchChatThreadViewHolder_ViewBinding(SearchChatThreadViewHolder target, View source) {
		this.target = target;

		target.threadContainer = Utils.findRequiredView(source, R.id.threadContainer, "field 'threadContainer'");
		target.tvThreadName = Utils.findRequiredViewAsType(source, R.id.tvThreadName, "field 'tvThreadName'", TextView.class);
	}

    @Override
    public void unbind() {
        // Calling unbind twice throws; after the first call only this reference is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
