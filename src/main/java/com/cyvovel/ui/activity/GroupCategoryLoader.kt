/*
 * Loads one page of groups for the activity's category name, URL-encoding it first, and turns each
 * group into a search-group row. It returns null only when the response lacks valid data.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.CategoryGroups
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.util.helpers.text.TextHelper
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class GroupCategoryLoader constructor(private val activity: GroupCategoryActivity, private val page: Int) : Callable<ArrayList<ViewPost>?> {
	override fun call(): ArrayList<ViewPost>? {
		val bo: ApiResponse<CategoryGroups>
		val posts = ArrayList<ViewPost>()
		bo = GroupApi2.getCategoryGroups(TextHelper.urlEncode(GroupCategoryActivity.getCategoryName(this.activity)), this.page)

		if (bo.hasValidData()) {
			val groups = bo.data.groups

			// A valid response with null or empty groups returns an empty list rather than null,
			// so an empty page can be told apart from a failed one.
			if (groups != null && !groups.isEmpty()) {
				for (group in groups) {
					posts.add(ViewPost(ViewPost.ViewType.SEARCH_GROUP)
							.withGroupSearchData(group)
							.withCharSequence(2, group.name)
							.withCharSequence(4, if (group.description != null) group.description else ""))
				}
			}

			return posts
		}

		return null
	}
}
