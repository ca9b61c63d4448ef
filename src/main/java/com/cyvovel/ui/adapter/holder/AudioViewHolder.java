/*
 * Adds nothing to BaseAudioViewHolder; the constructor only hands the row view to the base class.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.ui.adapter.holder.base.BaseAudioViewHolder;

public class AudioViewHolder extends BaseAudioViewHolder {
	public AudioViewHolder(View convertView) {
		super(convertView);
	}
}
