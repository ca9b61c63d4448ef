/*
 * Takes the combined adapter item list from the featured load, replaces the adapter's contents
 * with it, and then hides the full-screen progress view.
 */
package com.cyvovel.component.pages.browsePages

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import unnamed.ValueConsumer

/*Initial loading*/
internal class PagesLoadedConsumer(private val activity: PublicPagesActivity) : unnamed.ValueConsumer<List<PublicPagesAdapter.Item>> {

    override fun accept(value: List<PublicPagesAdapter.Item>) {

        activity
            .adapter
            .setItems(value)

        activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }

}
