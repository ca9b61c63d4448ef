/*
 * Chat row for a document attachment that exposes its container, icon, name, size and cloud image
 * through ListItemViews, so generic list-item code can fill it.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ListItemViews;

public class ChatMessageDocumentViewHolder extends ChatMessageBaseViewHolder implements ListItemViews {

    public ViewGroup docHolder;

    public ImageView docIcon;

    public TextView docName;

    public TextView docSize;

    public ImageView ivCloud;

    public ChatMessageDocumentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public ViewGroup getContainer() {
        return docHolder;
    }

    /**
     * The interface's arrow slot returns ivCloud, so callers setting the arrow change the cloud
     * image in this row.
     */
    @Override
    public ImageView getArrow() {
        return ivCloud;
    }

    @Override
    public ImageView getIcon() {
        return docIcon;
    }

    @Override
    public TextView getName() {
        return docName;
    }

    @Override
    public TextView getSize() {
        return docSize;
    }
}
