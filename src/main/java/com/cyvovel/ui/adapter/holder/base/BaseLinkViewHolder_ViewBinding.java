/*
 * Binding class that ButterKnife.bind creates for BaseLinkViewHolder. Its constructor assigns all
 * five link fields from the source view, so each of those views must exist in the layout. unbind
 * releases the binding's reference to the holder.
 */
package com.cyvovel.ui.adapter.holder.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class BaseLinkViewHolder_ViewBinding implements Unbinder {

    private BaseLinkViewHolder target;

    public BaseLinkViewHolder_ViewBinding(BaseLinkViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or the view is not of the given class,
        // so a layout missing any of the five views fails when the holder is constructed.
        target.linkTitle = Utils.findRequiredViewAsType(source, R.id.linkTitle, "field 'linkTitle'", TextView.class);
        target.linkUrl = Utils.findRequiredViewAsType(source, R.id.linkUrl, "field 'linkUrl'", TextView.class);
        target.linkDescription = Utils.findRequiredViewAsType(source, R.id.linkDescription, "field 'linkDescription'", TextView.class);
        target.linkImage = Utils.findRequiredViewAsType(source, R.id.linkImage, "field 'linkImage'", ImageView.class);
        target.linkHolder = Utils.findRequiredViewAsType(source, R.id.linkHolder, "field 'linkHolder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Guards against unbinding twice; the holder's five link fields are left as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
