/*
 * Holds a row with approve and reject buttons for a post, both bound by ButterKnife when the
 * holder is created.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class PostAdminActionsViewHolder extends RecyclerView.ViewHolder {
    public Button approve;
    public Button reject;

    public PostAdminActionsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
