/*
 * Shows the progress view and requests the next category page, passing the adapter's current data
 * item count as the offset.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import kotlin.jvm.functions.Function0

internal class GroupCategoryLoadingAction constructor(private val activity: GroupCategoryActivity) : Function0<Unit> {
	override fun invoke() {
		this.startLoading()
	}

	fun startLoading() {
		activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
		val adapter = GroupCategoryActivity.getAdapter(this.activity)
		// The adapter must already exist here, otherwise the !! assertion throws.
		GroupCategoryActivity.loadCategoryFor(this.activity, adapter!!.dataItemCount)
	}
}
