/*
 * Builds a FilterThumbnailAdapter from named thumbnail items and checks its selection bookkeeping.
 * With no selection set, every position reports not selected; after setSelectedPosition, only that
 * position stops reporting it. The helper wraps each name in a ThumbItem with a plain ImageFilter
 * and a no-op click callback, so the names are the only thing that tells the items apart.
 */
package com.cyvovel.ui.component.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvovel.ui.component.filters.filters.ImageFilter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The filter strip: one item per filter and at most one selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterThumbnailAdapterTest {

    /**
     * The varargs order becomes the adapter's position order, so the second name is the item at
     * position 1.
     */
    private static FilterThumbnailAdapter adapterWith(String... names) {
        ArrayList<FilterThumbnailAdapter.ThumbItem> items = new ArrayList<>();
        for (String name : names) {
            items.add(new FilterThumbnailAdapter.ThumbItem(new ImageFilter(), name));
        }
        // The callback takes the clicked index and does nothing, since these tests never click a
        // thumbnail.
        return new FilterThumbnailAdapter(RuntimeEnvironment.application, items, index -> { });
    }

    @Test
    public void nothingIsSelectedAtFirst() {
        FilterThumbnailAdapter adapter = adapterWith("No Filter", "Bluxome");

        // The count covers only the two data items passed in.
        assertEquals(2, adapter.getDataItemCount());
        assertTrue(adapter.isNotSelected(0));
        assertTrue(adapter.isNotSelected(1));
    }

    @Test
    public void selectingOneItemLeavesTheOthers() {
        FilterThumbnailAdapter adapter = adapterWith("No Filter", "Bluxome", "Juniper");

        adapter.setSelectedPosition(1);

        assertFalse(adapter.isNotSelected(1));
        assertTrue(adapter.isNotSelected(0));
        assertTrue(adapter.isNotSelected(2));
        // getItem returns the ThumbItem itself, so its name field is the second string passed to
        // adapterWith.
        assertEquals("Bluxome", adapter.getItem(1).name);
    }
}
