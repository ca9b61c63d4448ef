/*
 * Holds one menu row: the action id passed back on click, the view type that picks the row layout,
 * the title, the icon and its padding, and a product list used only by product rows (view type 3).
 */
package com.cyvovel.ui.component.options;

import com.cyvovel.store.entity.BaseProduct;

import java.util.List;

class OptionItem {
    final int actionId;
    final int viewType;
    final int iconResId;
    final String title;
    final int[] padding;
    public List<? extends BaseProduct> products;

    OptionItem(int actionId, int viewType, String title, int padding, int iconResId) {
        this.actionId = actionId;
        this.viewType = viewType;
        this.iconResId = iconResId;
        this.title = title;
        // One value is spread to all four sides; for example, 16 gives {16, 16, 16, 16}.
        this.padding = new int[]{padding, padding, padding, padding};
    }

    OptionItem(int actionId, int viewType, String title, int[] padding, int iconResId) {
        this.actionId = actionId;
        this.viewType = viewType;
        this.iconResId = iconResId;
        this.title = title;
        // The array is stored as given and is expected to hold four values in left, top, right,
        // bottom order.
        this.padding = padding;
    }
}
