/*
 * Binds UserContactViewHolder's avatar and name by resource id. The avatar lookup is required and
 * throws when missing, while the name lookup is optional, so a layout without tvName still binds.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class UserContactViewHolder_ViewBinding implements Unbinder {
	private UserContactViewHolder target;

	public UserContactViewHolder_ViewBinding(UserContactViewHolder target, View source) {
		this.target = target;

		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
		target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
	}

    @Override
    public void unbind() {
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
