/*
 * Holds a text post's TextView and its FrameLayout parent, both found by id once when the holder
 * is created. The cast makes textParent require a FrameLayout in the layout.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.pro.R;

public class PostTextViewHolder extends RecyclerView.ViewHolder {

    public TextView postText;
    public FrameLayout textParent;

    public PostTextViewHolder(View itemView) {
        super(itemView);

        postText = (TextView) itemView.findViewById(R.id.postText);
        textParent = (FrameLayout) itemView.findViewById(R.id.textParent);
    }
}
