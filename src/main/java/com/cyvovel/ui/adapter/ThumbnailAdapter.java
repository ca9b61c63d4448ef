/*
 * Holds the thumbnails in one list and a span count that binding divides the screen width by. The
 * RecyclerView and its span count are captured when holders are created and read again by
 * refresh(), so refresh() only sees a new column count once a holder has been made. Clicks go to
 * the listener field as it stands at click time, with the image view as the shared view.
 */
package com.cyvovel.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvovel.ViewIds;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.PhotoStreamThumbnailModel;

/**
 * Photo stream grid of an album or group. Each cell keeps the picture's aspect ratio within its
 * column; videos show a play mark. The caller sends the change notifications for setImages and
 * addImages.
 */
public class ThumbnailAdapter extends HeaderFooterAdapter {

    public interface OnItemClickListener {
        void onItemClick(PhotoStreamThumbnailModel item, View sharedView);
    }

    private final Activity activity;
    private final List<PhotoStreamThumbnailModel> images = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Starts at 1, so cells are a full screen wide until a grid is seen.
     */
    private int spanCount = 1;
    private RecyclerView recyclerView;

    public ThumbnailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the grid.
     */
    public void setImages(List<PhotoStreamThumbnailModel> list) {
        images.clear();
        images.addAll(list);
    }

    public void addImages(List<PhotoStreamThumbnailModel> list) {
        images.addAll(list);
    }

    /**
     * Re-reads the column count (it changes with the orientation) and rebinds every cell.
     */
    public void refresh() {
        // Without a staggered grid the last known span count stays.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getDataItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Remembered so that refresh() can read the layout manager later.
        if (parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.itm_thumbnail, parent, false);
        // A plain holder suffices because binding looks the views up by id each time.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
        PhotoStreamThumbnailModel item = images.get(dataPosition);
        ImageView thumbnail = holder.itemView.findViewById(R.id.ivThumbnail);
        // A width/height ratio of 2 in a 500 px column gives a 250 px cell.
        int columnWidth = activity.getResources().getDisplayMetrics().widthPixels / Math.max(spanCount, 1);
        // The column width comes from the whole screen width; items without a positive ratio get a
        // square cell one column wide.
        thumbnail.getLayoutParams().height = item.getAspectRatio() > 0 ? (int) (columnWidth / item.getAspectRatio()) : columnWidth;
        ImageLoader.loadFullSizeCached(activity, item.getUrl(), thumbnail);
        // Set both ways because holders are reused for other items.
        holder.itemView.findViewById(ViewIds.ivVideo).setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // The click reads the listener field when it happens, so a listener set after binding
        // still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, thumbnail);
            }
        });
    }
}
