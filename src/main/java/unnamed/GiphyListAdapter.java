package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.model.entity.giphy.GiphyItem;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.GiphyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Staggered grid of Giphy results. Each cell keeps the GIF's aspect ratio and shows its placeholder
 * colour while loading; a tap returns the GIF to the caller of GiphyActivity.
 */
public class GiphyListAdapter extends HeaderFooterAdapter {
    private final GiphyActivity activity;
    private final List<GiphyItem> items = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;

    public GiphyListAdapter(GiphyActivity activity) {
        this.activity = activity;
    }

    /** 3 columns on tablets or in landscape, otherwise 2. */
    private static int spanCount() {
        return ScreenUtils.isTabletDevice() || ScreenUtils.INSTANCE.isLandscape() ? 3 : 2;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(spanCount(), StaggeredGridLayoutManager.VERTICAL);
        return layoutManager;
    }

    /** After a configuration change the column count follows the new orientation. */
    public void refreshSpans() {
        if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount());
        }
    }

    /** The first page: replaces what is shown. */
    public void setItems(List<GiphyItem> page) {
        items.clear();
        items.addAll(page);
        notifyDataSetChanged();
    }

    /** A following page: appended after the current items. */
    public void addItems(List<GiphyItem> page) {
        int start = items.size();
        items.addAll(page);
        notifyDataRangeInserted(start, page.size());
    }

    @Override
    public int getDataItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_giphy, parent, false);
        final GiphyViewHolder holder = new GiphyViewHolder(view);
        // The item is looked up through the holder at click time, so reused holders stay correct.
        view.setOnClickListener(v -> {
            int position = positionOf(holder);
            if (position >= 0 && position < items.size()) {
                GiphyItem.GiphyImageContainer images = items.get(position).images;
                activity.setGifResult(images.fixedWidthPreview.url, images.fixedWidth.url);
            }
        });
        return holder;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
        GiphyViewHolder holder = (GiphyViewHolder) viewHolder;
        GiphyItem item = items.get(dataPosition);
        GiphyItem.GiphyImageItem preview = item.images.fixedWidthPreview;
        // The cell height follows the preview's aspect ratio at the column width.
        int columnWidth = activity.getResources().getDisplayMetrics().widthPixels / spanCount();
        holder.ivGiphView.getLayoutParams().height = (int) (columnWidth * preview.aspectRatio);
        ImageLoader.loadColor(activity, preview.url, holder.ivGiphView, item.backgroundColor);
    }
}
