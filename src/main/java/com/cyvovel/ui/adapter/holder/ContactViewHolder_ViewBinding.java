/*
 * Fills the contact row holder from whatever its layout contains and clears it on unbind. Only
 * ivAvatar is required and throws IllegalStateException if missing. The other ten views are
 * optional and become null when absent, but a view that is present with the wrong type still fails
 * the cast with IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ContactViewHolder_ViewBinding implements Unbinder {
    private ContactViewHolder target;

    public ContactViewHolder_ViewBinding(final ContactViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        // findOptionalViewAsType returns null when R.id.tvName is absent, so code that sets the
        // name must check for null.
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSubtext = Utils.findOptionalViewAsType(source, R.id.tvSubtext, "field 'tvSubtext'", TextView.class);
        target.checkbox = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
        // The two containers and the divider use bare findViewById, because View needs no cast. A
        // null result is allowed here, just as with the optional lookups.
        target.invitationContainer = source.findViewById(R.id.invitationContainer);
        target.ivAcceptInvite = Utils.findOptionalViewAsType(source, R.id.ivAcceptInvite, "field 'ivAcceptInvite'", ImageView.class);
        target.btnInvite = Utils.findOptionalViewAsType(source, R.id.btnInvite, "field 'btnInvite'", Button.class);
        target.suggestionContainer = source.findViewById(R.id.suggestionContainer);
        target.ivAcceptSuggest = Utils.findOptionalViewAsType(source, R.id.ivAcceptSuggest, "field 'ivAcceptSuggest'", ImageView.class);
        target.btnSuggest = Utils.findOptionalViewAsType(source, R.id.btnSuggest, "field 'btnSuggest'", FloatingActionButton.class);
        target.divider = source.findViewById(R.id.divider);
    }


    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a repeated unbind throws rather than
        // running again.
        ContactViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvSubtext = null;
        target.checkbox = null;
        target.invitationContainer = null;
        target.ivAcceptInvite = null;
        target.btnInvite = null;
        target.suggestionContainer = null;
        target.ivAcceptSuggest = null;
        target.btnSuggest = null;
        target.divider = null;
    }
}
