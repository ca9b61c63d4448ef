/*
 * Builds the group category list's footer as a ListProgressView with progress hidden. It stores
 * the view on the activity first, because GroupCategoryRetryListener reads it from there to show
 * progress before reloading.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

/**
 * List footer provider.
 *
 */
class GroupCategoryFooterProvider(val activity: GroupCategoryActivity) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View? {
        activity.listProgress = ListProgressView.create(activity)
        activity.listProgress!!.setRetryClickListener(GroupCategoryRetryListener(this))
        activity.listProgress!!.hideProgress()
        return activity.listProgress
    }

}
