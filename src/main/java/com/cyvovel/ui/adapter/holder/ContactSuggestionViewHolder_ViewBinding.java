/*
 * Binds the suggestion row's views and clears them on unbind. Four lookups are required and throw
 * IllegalStateException if missing. divider uses a bare findViewById, so a layout without
 * R.id.divider just leaves it null.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ContactSuggestionViewHolder_ViewBinding implements Unbinder {
    private ContactSuggestionViewHolder target;

    public ContactSuggestionViewHolder_ViewBinding(final ContactSuggestionViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
        target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
        // Plain findViewById returns null instead of throwing, so any code that uses divider has
        // to check for null.
        target.divider = source.findViewById(R.id.divider);
    }


    @Override
    public void unbind() {
        // unbind can run only once; a second call sees target null and throws.
        ContactSuggestionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvContacts = null;
        target.ivChecked = null;
        target.divider = null;
    }
}
