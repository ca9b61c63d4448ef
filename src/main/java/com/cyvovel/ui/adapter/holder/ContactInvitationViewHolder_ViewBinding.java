/*
 * Binds the invitation row's avatar, name and checkbox by required lookup, throwing
 * IllegalStateException if any id is absent or has the wrong type. unbind clears all three fields.
 * Unbinding works only once: the target reference is cleared first, so a repeated call throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ContactInvitationViewHolder_ViewBinding implements Unbinder {
    private ContactInvitationViewHolder target;

    public ContactInvitationViewHolder_ViewBinding(final ContactInvitationViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    }


    @Override
    public void unbind() {
        ContactInvitationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.checkbox = null;
    }
}
