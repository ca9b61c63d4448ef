/*
 * Looks up the three views of AddContactDialog by id in the inflated layout and assigns them to
 * the dialog's fields when ButterKnife.bind runs.
 */
package com.cyvovel.ui.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class AddContactDialog_ViewBinding implements Unbinder {
    private AddContactDialog target;

    public AddContactDialog_ViewBinding(AddContactDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type raises an exception that names the field, so
        // the layout must contain all three.
        target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tvInvitation, "field 'tvInvitation'", TextView.class);
        target.swAllowSeePosts = Utils.findRequiredViewAsType(source, R.id.swAllowSeePosts, "field 'swAllowSeePosts'", SwitchCompat.class);
        target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btnInvite, "field 'btnInvite'", Button.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the dialog is dropped; the view fields on the dialog are left as
        // they are, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
