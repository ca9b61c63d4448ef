/*
 * Sets every field of a SearchGroupViewHolder from the row view by resource id when
 * ButterKnife.bind runs on that holder. Each lookup is required and typed, so a missing view or
 * one of the wrong class ends the bind with an IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchGroupViewHolder_ViewBinding implements Unbinder {
	private SearchGroupViewHolder target;

	public SearchGroupViewHolder_ViewBinding(SearchGroupViewHolder target, View source) {
		this.target = target;

		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
		target.membersCount = Utils.findRequiredViewAsType(source, R.id.membersCount, "field 'membersCount'", TextView.class);
		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		// action must be a Button; a different widget at this id fails the type check here.
		target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
		target.groupWrapper = Utils.findRequiredView(source, R.id.groupWrapper, "field 'groupWrapper'");
		target.membersCountLayout = Utils.findRequiredView(source, R.id.membersCountLayout, "field 'membersCountLayout'");
		target.ivFeatured = Utils.findRequiredViewAsType(source, R.id.ivFeatured, "field 'ivFeatured'", ImageView.class);
	}

    @Override
    public void unbind() {
        // Clearing twice throws; clearing does not reset the holder's view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
