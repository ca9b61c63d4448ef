/*
 * Shows Giphy categories in a grid, one cell per array entry, with each cell's name, image and
 * background color. Tapping a cell asks the activity to show a FragmentGiphyList for that
 * category's name.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.component.giphy.fragment.FragmentGiphyList;
import com.cyvovel.model.entity.giphy.GiphyCategory;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.GiphyViewHolder;

public class GiphyCategoryAdapter extends HeaderFooterAdapter {
    private GiphyActivity activity;
    private GiphyCategory[] categories;


    public GiphyCategoryAdapter(GiphyActivity activity, GiphyCategory[] categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_giphy_category, parent, false);
        final GiphyViewHolder holder = new GiphyViewHolder(view);
        // The position is read from the holder when the tap happens, not when the cell is created,
        // so recycled holders open the category they currently show.
        view.setOnClickListener(v -> activity.showList(FragmentGiphyList.newInstance(categories[holder.getAdapterPosition()].name), true));
        return holder;

    }

    @Override
    public int getDataItemCount() {
        return categories.length;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Tablets or landscape screens get 3 columns; otherwise the grid has 2.
        int count = ScreenUtils.isTabletDevice() || ScreenUtils.INSTANCE.isLandscape() ? 3 : 2;
        return new GridLayoutManager(activity, count);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, final int dataPosition) {
        GiphyViewHolder holder = (GiphyViewHolder) viewHolder;
        GiphyCategory category = categories[dataPosition];
        holder.tvName.setText(category.name);
        // category.color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // it throws IllegalArgumentException.
        ImageLoader.loadColor(activity, category.link, holder.ivGiphView, Color.parseColor(category.color));

    }
}
