/*
 * Looks up the three label-row views of a SearchLabelViewHolder by id and stores them; all three
 * are required, so a missing one aborts the bind with an IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchLabelViewHolder_ViewBinding implements Unbinder {
	private SearchLabelViewHolder target;

	public SearchLabelViewHolder_ViewBinding(SearchLabelViewHolder target, View source) {
		this.target = target;

		target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
		target.viewAllLabel = Utils.findRequiredViewAsType(source, R.id.viewAllLabel, "field 'viewAllLabel'", TextView.class);
		// divider is a plain View, so no type check is made.
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
	}

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
