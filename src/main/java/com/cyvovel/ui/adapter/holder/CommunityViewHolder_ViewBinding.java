/*
 * Fills the community row's seven views from the item layout and clears them on unbind. Every
 * lookup is required, so a missing id throws IllegalStateException during the holder's
 * constructor. The name field is read from R.id.group_name and checkBox from R.id.checkbox.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class CommunityViewHolder_ViewBinding implements Unbinder {
    private CommunityViewHolder target;

    public CommunityViewHolder_ViewBinding(final CommunityViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.pageProfilePhoto = Utils.findRequiredViewAsType(source, R.id.pageProfilePhoto, "field 'pageProfilePhoto'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'name'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // findRequiredView returns a plain View and does no cast, which matches the View-typed
        // fields.
        target.clickFrame = Utils.findRequiredView(source, R.id.click_frame, "field 'clickFrame'");
        target.newPostIndicator = Utils.findRequiredView(source, R.id.newPostIndicator, "field 'newPostIndicator'");
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", ViewGroup.class);
    }


    @Override
    public void unbind() {
        CommunityViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatar = null;
        target.pageProfilePhoto = null;
        target.name = null;
        target.checkBox = null;
        target.clickFrame = null;
        target.newPostIndicator = null;
        target.nameLayout = null;
    }
}
