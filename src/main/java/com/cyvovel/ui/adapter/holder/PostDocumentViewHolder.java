/*
 * Holds a document row and exposes it through ListItemViews, so shared code can fill the icon,
 * name, size, container and arrow without knowing this class. The arrow getter returns the cloud
 * image, and every getter returns a field that ButterKnife set in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.ListItemViews;

public class PostDocumentViewHolder extends RecyclerView.ViewHolder implements ListItemViews {

    public ImageView docIcon;
    public TextView docName;
    public TextView docSize;
    public ViewGroup docHolder;
    public ImageView ivCloud;

    public PostDocumentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public ViewGroup getContainer() {
        return docHolder;
    }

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
