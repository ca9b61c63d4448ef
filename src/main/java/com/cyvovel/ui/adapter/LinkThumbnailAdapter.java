/*
 * Shows a row of link thumbnails and reports the tapped link to the listener given at
 * construction. Each string in links is both the image source loaded into the thumbnail and the
 * value passed back on click, and setLinks replaces the list and refreshes every row.
 */
package com.cyvovel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.LinkThumbnailViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;

public class LinkThumbnailAdapter extends HeaderFooterAdapter {
    private Context context;
    private LinkClickListener listener;
    private List<String> links = new ArrayList<>();

    public interface LinkClickListener {
        void onLinkClicked(String link);
    }

    public LinkThumbnailAdapter(Context context, LinkClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setLinks(List<String> links) {
        this.links = links;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.itm_link_thumbnail, parent, false);
        LinkThumbnailViewHolder holder = new LinkThumbnailViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time because the listener is set once per holder and
            // holders are reused for other rows.
            int position = toDataPosition(holder);
            String link = links.get(position);
            listener.onLinkClicked(link);
        });
        return holder;
    }

    @Override
    public int getDataItemCount() {
        return links.size();
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LinkThumbnailViewHolder holder = (LinkThumbnailViewHolder) viewHolder;
        // bindDataViewHolder already receives a data index, so it indexes links directly, while
        // the click handler has to convert the holder's position first.
        ImageLoader.loadRoundedTopPhoto(context, links.get(position), holder.thumbnailImage);
    }
}
