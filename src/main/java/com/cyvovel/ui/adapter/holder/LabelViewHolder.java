/*
 * Holds a RecyclerView row whose single TextView ButterKnife looks up and assigns when the holder
 * is created.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LabelViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public LabelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
