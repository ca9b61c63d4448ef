/*
 * Tells the grid how many columns each adapter position spans. The header, the footer, the empty
 * view, null items and categories fill the whole row, while page cells take one column.
 */
package com.cyvovel.component.pages.browsePages;

import android.support.v7.widget.GridLayoutManager;

class PublicPagesSpanLookup extends GridLayoutManager.SpanSizeLookup {

  final int spanCount;

  final PublicPagesAdapter adapter;

  PublicPagesSpanLookup(PublicPagesAdapter adapter, int spanCount) {
    this.adapter = adapter;
    this.spanCount = spanCount;
  }

  @Override
  public int getSpanSize(int position) {
    if (adapter.hasHeader()) {
      if (position == 0) {
        return spanCount;
      }
      // From here on, position indexes items; with a header, adapter position 3 reads items[2].
      position -= 1;
    }

    // If adapter has footer and we point on the empty view or the footer -> return number of columns
    if (adapter.hasFooter() && (adapter.items.size() == 0 || position == adapter.items.size())) {
      return spanCount;
    }

    PublicPagesAdapter.Item item = adapter.items.get(position);
    if (item == null) {
      return spanCount;
    }
    switch (item.viewType) {
      case 0:
        return 1;
      case 1:
      default:
        return spanCount;
    }
  }
}
