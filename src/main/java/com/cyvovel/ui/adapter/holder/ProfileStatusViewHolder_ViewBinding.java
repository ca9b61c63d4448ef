/*
 * Fills a ProfileStatusViewHolder from a row view by resource id when ButterKnife.bind runs on the
 * holder. The icon must exist, but the display text, the editable text and its input layout are
 * optional, so one holder fits rows that carry only some of them.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import mewe.emoji.ui.widget.EmojiEditText;
import mewe.emoji.ui.widget.EmojiTextView;

import butterknife.internal.Utils;

public class ProfileStatusViewHolder_ViewBinding implements Unbinder {
	private ProfileStatusViewHolder target;

	public ProfileStatusViewHolder_ViewBinding(ProfileStatusViewHolder target, View source) {
		this.target = target;

		target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
		// Optional lookup: a missing id leaves the field null instead of failing.
		target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", EmojiTextView.class);
		target.textEditable = Utils.findOptionalViewAsType(source, R.id.text_editable, "field 'textEditable'", EmojiEditText.class);
		target.textLayout = Utils.findOptionalViewAsType(source, R.id.text_layout, "field 'textLayout'", TextInputLayout.class);
	}

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
