/*
 * Binds a group row's views to the public fields of OpenGroupHolder; the holder's constructor
 * triggers this through ButterKnife.bind(this, view). The action button is the view with id join,
 * and groupWrapper is the area that takes row taps and long presses. unbind clears only the target
 * reference and throws if it is called twice.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PublicDirectoryAdapter$OpenGroupHolder_ViewBinding implements Unbinder {
    private PublicDirectoryAdapter.OpenGroupHolder target;

    public PublicDirectoryAdapter$OpenGroupHolder_ViewBinding(PublicDirectoryAdapter.OpenGroupHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.memberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'memberCount'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.join, "field 'actionButton'", Button.class);
        target.groupWrapper = Utils.findRequiredView(source, R.id.groupWrapper, "field 'groupWrapper'");
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
