/*
 * Binds the ten header views of a PostHeaderViewHolder, mostly as required lookups that throw when
 * an id is missing or has the wrong type. Only options and postFeaturedMedal are optional, so
 * header layouts may omit them and leave those fields null. unbind nulls every field and the
 * holder reference, and fails when called twice.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostHeaderViewHolder_ViewBinding implements Unbinder {
    private PostHeaderViewHolder target;

    public PostHeaderViewHolder_ViewBinding(PostHeaderViewHolder target, View source) {
        this.target = target;

        target.ownerName = Utils.findRequiredViewAsType(source, R.id.ownerName, "field 'ownerName'", TextView.class);
        target.receivers = Utils.findRequiredViewAsType(source, R.id.receivers, "field 'receivers'", TextView.class);
        // postTime reads the id time and icPublicVisibility reads ic_public_visibility, so field
        // names do not match ids one to one.
        target.postTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'postTime'", TextView.class);
        target.ownerAvatar = Utils.findRequiredViewAsType(source, R.id.ownerAvatar, "field 'ownerAvatar'", ImageView.class);
        target.options = Utils.findOptionalViewAsType(source, R.id.options, "field 'options'", ImageView.class);
        target.icPublicVisibility = Utils.findRequiredViewAsType(source, R.id.ic_public_visibility, "field 'icPublicVisibility'", ImageView.class);
        target.postFeaturedMedal = Utils.findOptionalViewAsType(source, R.id.postFeaturedMedal, "field 'postFeaturedMedal'", ImageView.class);
        // layoutTimeInfo and edited are taken as plain Views with no type check, while tvEdited
        // must be a TextView.
        target.layoutTimeInfo = Utils.findRequiredView(source, R.id.layoutTimeInfo, "field 'layoutTimeInfo'");
        target.edited = Utils.findRequiredView(source, R.id.edited, "field 'edited'");
        target.tvEdited = Utils.findRequiredViewAsType(source, R.id.tvEdited, "field 'tvEdited'", TextView.class);
    }

    @Override
    public void unbind() {
        PostHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ownerName = null;
        target.receivers = null;
        target.postTime = null;
        target.ownerAvatar = null;
        target.options = null;
        target.icPublicVisibility = null;
        target.postFeaturedMedal = null;
        target.layoutTimeInfo = null;
        target.edited = null;
        target.tvEdited = null;
    }
}
