/*
 * Looks up the five views of a ProfileStatusGroupViewHolder in a row view by resource id and
 * stores them in its fields; ButterKnife.bind reaches this class through the holder's class name.
 * Every lookup is required, so a missing id or a view of another type fails the whole bind with an
 * IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ProfileStatusGroupViewHolder_ViewBinding implements Unbinder {
	private ProfileStatusGroupViewHolder target;

	public ProfileStatusGroupViewHolder_ViewBinding(ProfileStatusGroupViewHolder target, View source) {
		this.target = target;

		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
		target.favouriteGroupEditContainer = Utils.findRequiredViewAsType(source, R.id.favouriteGroupEditContainer, "field 'favouriteGroupEditContainer'", LinearLayout.class);
		// The field name differs from the id: favoriteGroup is read from tvFavoriteGroup.
		target.favoriteGroup = Utils.findRequiredViewAsType(source, R.id.tvFavoriteGroup, "field 'favoriteGroup'", TextView.class);
		target.favGroupLabel = Utils.findRequiredViewAsType(source, R.id.favGroupLabel, "field 'favGroupLabel'", TextView.class);
		target.favoriteGroupPicker = Utils.findRequiredViewAsType(source, R.id.favoriteGroupPicker, "field 'favoriteGroupPicker'", TextView.class);
	}

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
