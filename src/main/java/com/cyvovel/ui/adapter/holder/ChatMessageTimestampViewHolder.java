/*
 * Row holder for a timestamp label, extending RecyclerView.ViewHolder directly.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChatMessageTimestampViewHolder extends RecyclerView.ViewHolder {

    public TextView timestamp;

    public ChatMessageTimestampViewHolder(View itemView) {
        super(itemView);
        // Constructs the matching _ViewBinding; the Unbinder it returns is not kept.
        ButterKnife.bind(this, itemView);
    }

}
