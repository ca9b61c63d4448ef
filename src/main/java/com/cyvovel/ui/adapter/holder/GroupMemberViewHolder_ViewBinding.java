/*
 * Binds the member row's avatar, name, invited label and options icon, all by required lookup, and
 * clears them on unbind. The holder's constructor attaches a click listener to ivOptions right
 * after binding. A layout without R.id.ivOptions therefore fails here with IllegalStateException
 * rather than later with a null pointer.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class GroupMemberViewHolder_ViewBinding implements Unbinder {
    private GroupMemberViewHolder target;

    public GroupMemberViewHolder_ViewBinding(final GroupMemberViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvInvited = Utils.findRequiredViewAsType(source, R.id.tvInvited, "field 'tvInvited'", TextView.class);
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.ivOptions, "field 'ivOptions'", ImageView.class);
    }


    @Override
    public void unbind() {
        GroupMemberViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvInvited = null;
        target.ivOptions = null;
    }
}
