/*
 * Handles a loaded category page. It hides the progress view first. On null it reports a load
 * failure for this page; otherwise it tells the scroll listener how many items arrived and passes
 * them on with a flag for page 0. An empty list only hides the list progress.
 */
package com.cyvovel.ui.activity

import android.support.design.widget.FloatingActionButton
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class GroupCategoryResultConsumer constructor(private val activity: GroupCategoryActivity, private val page: Int) : ValueConsumer<ArrayList<ViewPost>?> {
	override fun accept(items: ArrayList<ViewPost>?) {
		this.activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE

		if (items == null) {
			GroupCategoryActivity.handleLoadFailureFor(this.activity, this.page)
			// Returning early here means the create button is not shown after a failed load, even
			// for page 0.
			return
		} else {
			if (!items.isEmpty()) {
				GroupCategoryActivity.getScrollListener(this.activity).onPageLoaded(items.size)
				GroupCategoryActivity.updateItemsFor(this.activity, this.page == 0, items)
			} else {
				GroupCategoryActivity.getListProgress(this.activity)?.hideProgress()
			}
		}

		if (this.page == 0) {
			val fab: FloatingActionButton = this.activity.findViewById<FloatingActionButton>(ViewIds.fabCreate)
			fab.show()
		}
	}
}
