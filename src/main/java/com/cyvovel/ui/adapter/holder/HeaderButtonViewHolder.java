/*
 * Plain holder, not a RecyclerView.ViewHolder, that keeps a header button's root view and binds
 * its button, label and icon via ButterKnife.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HeaderButtonViewHolder {

    public View button;
    public TextView tvText;
    public ImageView ivText;

    public final View view;

    public HeaderButtonViewHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

}
