/*
 * Passes the row view to PostDocumentViewHolder and adds no fields or behaviour of its own.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

public class DocumentViewHolder extends PostDocumentViewHolder {
	public DocumentViewHolder(View convertView) {
		super(convertView);
	}
}
