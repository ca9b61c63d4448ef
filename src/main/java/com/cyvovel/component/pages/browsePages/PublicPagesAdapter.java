/*
 * Shows pages and page categories in a grid, with an optional header and footer handled by the
 * base adapter. The constructor measures cell sizes once, from the activity's available width. The
 * create, bind and type methods index items directly by data position. getItemId and
 * PublicPagesSpanLookup instead receive raw adapter positions and remove the header slot
 * themselves. Page cells open a page screen, and category rows open a category or subcategory
 * listing depending on categoryMode.
 */
package com.cyvovel.component.pages.browsePages;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.component.pages.activities.PageActivity;
import com.cyvovel.model.entity.pages.NetworkPage;
import com.cyvovel.model.entity.pages.PageCategory;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.CommunityViewHolder;
import com.cyvovel.ui.base.BaseActivity;

import java.util.List;

import unnamed.AssetUtils;
import unnamed.HeaderFooterAdapter;
import unnamed.ScreenUtils;

public class PublicPagesAdapter extends HeaderFooterAdapter {

  private LayoutInflater inflater;

  /**
   * Package-visible so PublicPagesSpanLookup can read it. addItems mutates this same list object,
   * so it must be mutable, and it is shared with whoever supplied it.
   */
  List<Item> items;

  private int itemSpacing;

  private int itemWidth;

  private int itemHeight;

  private int photoSize;

  private float heightScale = 1;

  private float widthScale = 1;

  private boolean categoryMode;

  private boolean paddingEnabled;

  private BaseActivity activity;

  public PublicPagesAdapter(BaseActivity activity, List<Item> items) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.items = items;
    setHasStableIds(true);
    computeSizes();
  }

  /**
   * Uses integer math with truncation. Example: available width 1080, column count 2 and
   * dimen_normal 8 px give itemSpacing 16, itemWidth (1080 - 48) / 2 = 516, photoSize 516 * 7 / 15
   * = 240, and itemHeight 516 * 3 / 5 = 309 before heightScale.
   */
  private void computeSizes() {
    int screenWidth = activity.getAvailableWidth();
    int spaceWidth = ScreenUtils.INSTANCE.getColumnCount();
    itemSpacing = activity.getResources().getDimensionPixelSize(R.dimen.dimen_normal) * 2;
    // Spacing is counted for every gap, including both outer edges, hence columns + 1.
    itemWidth = (int) ((screenWidth - itemSpacing * (spaceWidth + 1)) / spaceWidth * widthScale);
    photoSize = itemWidth * 7 / 15;
    itemHeight = (int) (itemWidth * 3 / 5 * heightScale);
  }

  public void setItems(List<Item> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
    View view;
    switch (viewType) {
      case 0:
        view = inflater.inflate(R.layout.itm_community, parent, false);
        return new CommunityViewHolder(view);
      case 1:
      // Type 1 and any other value, including the -1 given to null items, build a category holder.
      default:
        view = inflater.inflate(R.layout.itm_group_category, parent, false);
        return new CategoryViewHolder(view);
    }
  }

  @Override
  public int getDataItemCount() {
    return items.size();
  }

  @Override
  public int getDataItemViewType(int position) {
    Item item = items.get(position);
    // Null entries get type -1 here, no id, no binding and a full-row span.
    if (item == null) {
      return -1;
    }
    return item.viewType;
  }

  /**
   * Uses 3 columns on tablets or in landscape and 2 otherwise. The span lookup gives page cells
   * one column and every other row the full width.
   */
  public RecyclerView.LayoutManager createLayoutManager() {
    final int spanCount;
    if (ScreenUtils.isTabletDevice() || ScreenUtils.INSTANCE.isLandscape()) {
      spanCount = 3;
    } else {
      spanCount = 2;
    }
    GridLayoutManager glm = new GridLayoutManager(activity, spanCount);
    glm.setSpanSizeLookup(new PublicPagesSpanLookup(this, spanCount));
    return glm;
  }

  public void enableCategoryMode() {
    categoryMode = true;
  }

  @Override
  public long getItemId(int position) {
    // Position is a raw adapter position here, so the header slot is handled first and then
    // removed before items is indexed.
    if (hasHeader()) {
      if (position == 0) {
        return Integer.MAX_VALUE;
      } else {
        position -= 1;
      }
    }
    if (hasFooter() && position >= getDataItemCount()) {
      return Integer.MAX_VALUE - 1;
    }
    Item item = items.get(position);
    if (item == null) {
      return RecyclerView.NO_ID;
    }
    // The multiply is done in int, so large hashes wrap before being widened to long.
    return item.hashCode() * 31;
  }

  @Override
  public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    Item item = items.get(position);
    if (item == null) {
      return;
    }
    switch (item.viewType) {
      case 0:
        CommunityViewHolder cvh = (CommunityViewHolder) holder;
        final NetworkPage page = item.page;
        cvh.setCheckmarkVisible(page.isVerified());
        // The avatar and the click frame both take the precomputed cell size, so every page cell
        // matches.
        cvh.avatar.getLayoutParams().width = itemWidth;
        cvh.avatar.getLayoutParams().height = itemHeight;

        String photoUrl = page._links.profilePhoto.href;
        // TextUtils.isEmpty also catches null, so a missing href falls back to the default image
        // URL.
        if (TextUtils.isEmpty(photoUrl)) {
          photoUrl = AssetUtils.getDefaultImageUrl();
        }

        String url = page._links.coverPhoto.href;
        if (TextUtils.isEmpty(url)) {
          url = AssetUtils.getDefaultImageUrl();
        }

        cvh.pageProfilePhoto.setVisibility(View.VISIBLE);
        cvh.pageProfilePhoto.getLayoutParams().height = photoSize;
        cvh.pageProfilePhoto.getLayoutParams().width = photoSize;
        ImageLoader.loadWithPlaceholderResource(activity, photoUrl, cvh.pageProfilePhoto, 0);

        ImageLoader.loadWithPlaceholderResource(activity, url, cvh.avatar, R.drawable.ic_group_placeholder_big);
        cvh.name.setText(page.getName());
        cvh.clickFrame.getLayoutParams().width = itemWidth;
        cvh.clickFrame.getLayoutParams().height = itemHeight;
        cvh.clickFrame.setOnClickListener(v -> PageActivity.start(activity, page.getId(), page.getName()));
        // With padding enabled, cells wrap their content. Only the first cell gets leading spacing
        // and every cell gets trailing spacing, so neighbours are separated by one itemSpacing.
        if (paddingEnabled) {
          holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
          holder.itemView.setPadding(position == 0 ? itemSpacing : 0, 0, itemSpacing, 0);
          cvh.name.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
          ViewGroup nameLayout = cvh.nameLayout;
          nameLayout.setPadding(0, 0, nameLayout.getPaddingEnd(), 0);
        }
        break;
      case 1:
        CategoryViewHolder cvh1 = (CategoryViewHolder) holder;
        cvh1.tvName.setText(item.category.getName());
        cvh1.root.setOnClickListener(v -> {
          // categoryMode is read at click time, so enabling it also affects rows that were bound
          // earlier.
          if (categoryMode) {
            PublicPagesActivity.launchSubCategory(activity, item.category.getId(), item.category.getName());
          } else {
            PublicPagesActivity.launchCategory(activity, item.category.getId(), item.category.getName());
          }
        });
        break;
    }
  }

  /**
   * Appends to the current list in place and redraws everything; the list passed in is not kept.
   */
  public void addItems(List<Item> items) {
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Holds exactly one of a page or a category. The constructor used sets viewType to 0 for a page
   * or 1 for a category.
   */
  public static class Item {

    final NetworkPage page;

    final PageCategory category;

    final int viewType;

    public Item(NetworkPage page) {
      this.page = page;
      this.category = null;
      this.viewType = 0;
    }

    @Override
    public int hashCode() {
      // Delegates to whichever of page or category is set; getItemId builds stable ids from this
      // value.
      if (page != null) {
        return page.hashCode();
      }
      return category.hashCode();
    }

    public Item(PageCategory category) {
      this.page = null;
      this.category = category;
      this.viewType = 1;
    }
  }

  protected static class CategoryViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;

    public View root;

    public CategoryViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
