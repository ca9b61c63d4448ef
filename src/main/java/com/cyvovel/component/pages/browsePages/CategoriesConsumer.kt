/*
 * Takes a loaded PageSubCategories result, replaces the activity adapter's items with one entry
 * per category, then hides the progress view, which must be a LinearLayout or the cast throws.
 */
package com.cyvovel.component.pages.browsePages

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.pages.PageSubCategories
import io.reactivex.functions.Consumer

internal class CategoriesConsumer(private val activity: PublicPagesActivity) : Consumer<PageSubCategories> {
    override fun accept(pageSubCategories: PageSubCategories) {
        activity.adapter.setItems(pageSubCategories.categories.map {
            PublicPagesAdapter.Item(it)
        })
        (activity.findViewById<View>(ViewIds.progressView) as LinearLayout).visibility = View.GONE
    }
}
