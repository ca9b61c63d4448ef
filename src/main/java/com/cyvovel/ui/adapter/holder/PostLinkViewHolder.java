/*
 * Link post row; view binding and preview getters all come from BaseLinkViewHolder.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.ui.adapter.holder.base.BaseLinkViewHolder;

public class PostLinkViewHolder extends BaseLinkViewHolder {

    public PostLinkViewHolder(View itemView) {
        super(itemView);
    }
}
