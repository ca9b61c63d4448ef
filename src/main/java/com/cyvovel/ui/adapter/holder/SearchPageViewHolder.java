/*
 * Page search result holder built on CheckmarkViewHolder: after the base constructor, ButterKnife
 * fills the view fields and roundedBackground is loaded from a drawable resource, while
 * getTextView answers with the name label.
 */
package com.cyvovel.ui.adapter.holder;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.base.CheckmarkViewHolder;

public class SearchPageViewHolder extends CheckmarkViewHolder {

	public GradientDrawable roundedBackground;

	public TextView name;
	public View root;
	public TextView description;
	public ImageView avatar;
	public Button action;
	public View pageWrapper;

	public SearchPageViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
		// The cast assumes bg_rounded resolves to a GradientDrawable; any other drawable type
		// throws ClassCastException.
		roundedBackground = (GradientDrawable) ContextCompat.getDrawable(convertView.getContext(), R.drawable.bg_rounded);
	}

	@Override
	public TextView getTextView() {
		return name;
	}

}
