/*
 * Fills a MemberPermissionViewHolder from its row. The avatar must exist, while the name, invited
 * label and checkbox are looked up optionally, so one holder class can serve layouts that lack
 * some of them. unbind nulls all four fields and the holder reference.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MemberPermissionViewHolder_ViewBinding implements Unbinder {
    private MemberPermissionViewHolder target;

    public MemberPermissionViewHolder_ViewBinding(MemberPermissionViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        // An optional lookup yields null when its id is absent, so callers must null-check tvName,
        // tvInvited and checkbox before using them.
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvInvited = Utils.findOptionalViewAsType(source, R.id.tvInvited, "field 'tvInvited'", TextView.class);
        target.checkbox = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        MemberPermissionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvInvited = null;
        target.checkbox = null;
    }
}
