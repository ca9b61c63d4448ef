/*
 * Adds outer horizontal spacing to the color row: the first item gets the adapter's horizontal gap
 * on its left and the last item the same gap on its right.
 */
package com.cyvovel.ui.component.colorPicker;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ColorItemDecoration extends RecyclerView.ItemDecoration {
    final ColorAdapter adapter;

    ColorItemDecoration(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // With a single item position 0 takes the first branch, so only the left gap is added; a
        // child with no adapter position reports -1 and gets no extra spacing.
        if(position == 0){
            outRect.left = adapter.horizontalGap;
        }else if(position == adapter.items.size() - 1){
            outRect.right = adapter.horizontalGap;
        }
    }
}
