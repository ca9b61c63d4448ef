/*
 * Supplies the horizontal strip of filter thumbnails. Each ThumbItem becomes one row showing its
 * rendered bitmap or a gray placeholder, its name in upper case, and a highlight frame when its
 * position equals the selected one. Data rows go through HeaderFooterAdapter's
 * createDataViewHolder, bindDataViewHolder and getDataItemCount. Taps are passed out as data
 * positions through the IndexCallback, and the owner decides the selection. After
 * setSelectedPosition the owner must notify the adapter itself, because setSelectedPosition does
 * not redraw anything.
 */
package com.cyvovel.ui.component.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.filters.filters.ImageFilter;

import java.util.ArrayList;

import unnamed.HeaderFooterAdapter;
import unnamed.IndexCallback;
import unnamed.StringExtensionsKt;

public class FilterThumbnailAdapter extends HeaderFooterAdapter {
    private FrameLayout.LayoutParams thumbLayoutParams;
    private ArrayList<ThumbItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected, so isNotSelected returns true for every real position.
     */
    private int selectedPosition = -1;
    private IndexCallback listener;

    public FilterThumbnailAdapter(Context context, ArrayList<ThumbItem> items, IndexCallback listener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ThumbsViewHolder(inflater.inflate(R.layout.itm_image_editor_thumb, parent, false));
    }

    @Override
    public int getDataItemCount() {
        return items.size();
    }

    public ThumbItem getItem(int position) {
        return items.get(position);
    }

    public boolean isNotSelected(int position) {
        return position != selectedPosition;
    }

    /**
     * Every image gets the same centered square size at its next bind, and notifyDataSetChanged
     * rebinds all rows so a new size shows at once.
     */
    public void setThumbSize(int thumbSize) {
        thumbLayoutParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);
        thumbLayoutParams.gravity = Gravity.CENTER;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private void setThumbBackground(int position, View selector) {
        if (position == selectedPosition) {
            selector.setBackgroundResource(R.drawable.thumbnail_selector_selected);
        } else {
            selector.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbsViewHolder holder = (ThumbsViewHolder) viewHolder;
        // thumbnail stays null until the fragment's background render fills it in, so rows bound
        // before that show the gray color.
        if (getItem(position).thumbnail != null) {
            holder.image.setImageBitmap(getItem(position).thumbnail);
        } else {
            holder.image.setImageResource(R.color.app_gray);
        }
        // Before setThumbSize is first called, images keep the size from the row layout.
        if (thumbLayoutParams != null) {
            holder.image.setLayoutParams(thumbLayoutParams);
        }
        // The index is computed at click time from the holder through toDataPosition, not taken
        // from the bound position argument.
        holder.itemView.setOnClickListener(v -> listener.onIndex(toDataPosition(holder)));
        holder.filterName.setText(StringExtensionsKt.defaultToUpperCase(getItem(position).name));
        setThumbBackground(position, holder.selector);
    }

    public class ThumbsViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View selector;
        TextView filterName;

        public ThumbsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static class ThumbItem {
        public final ImageFilter filter;
        public final String name;
        /**
         * Not final: it is set after construction, once the filtered preview has been rendered.
         */
        public Bitmap thumbnail;

        public ThumbItem(ImageFilter filter, String name) {
            this.filter = filter;
            this.name = name;
        }
    }
}
