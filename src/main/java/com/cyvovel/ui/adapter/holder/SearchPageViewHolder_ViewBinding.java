/*
 * Fills the six view fields of a SearchPageViewHolder by resource id; every lookup is required, so
 * a missing id or a mismatched class fails the bind with IllegalStateException. roundedBackground
 * is not touched here, because the holder loads it itself after binding.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchPageViewHolder_ViewBinding implements Unbinder {
	private SearchPageViewHolder target;

	public SearchPageViewHolder_ViewBinding(SearchPageViewHolder target, View source) {
		this.target = target;

		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		// root and pageWrapper are untyped View fields, looked up without a cast.
		target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
		target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
		target.pageWrapper = Utils.findRequiredView(source, R.id.pageWrapper, "field 'pageWrapper'");
	}

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
