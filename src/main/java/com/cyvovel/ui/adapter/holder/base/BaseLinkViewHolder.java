/*
 * Base holder for rows that show a link preview. ButterKnife fills the title, url, description,
 * image and container fields, and the LinkPreviewHolder getters hand those views to whatever code
 * fills in the preview. A subclass such as PostLinkViewHolder gets all of this by calling the
 * constructor.
 */
package com.cyvovel.ui.adapter.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.LinkPreviewHolder;

public class BaseLinkViewHolder extends RecyclerView.ViewHolder implements LinkPreviewHolder {

    public TextView linkTitle;
    public TextView linkUrl;
    public TextView linkDescription;
    public ImageView linkImage;
    public ViewGroup linkHolder;

    /**
     * Because binding runs in the constructor, each getter returns a looked-up view as soon as the
     * holder exists.
     */
    public BaseLinkViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    // Implemented link preview methods
    @Override
    public ViewGroup getContainer() { return linkHolder; }
    @Override
    public TextView getTitle() { return linkTitle; }
    @Override
    public TextView getUrl() { return linkUrl; }
    @Override
    public TextView getDescription() { return linkDescription; }
    @Override
    public ImageView getImage() { return linkImage; }
}
