/*
 * Holds a place-suggestion row with a primary and a secondary text line, both filled by
 * ButterKnife when the holder is constructed.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceSuggestionViewHolder extends RecyclerView.ViewHolder {

    public TextView tvPrimaryPlace;
    public TextView tvSecondaryPlace;

    public PlaceSuggestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
