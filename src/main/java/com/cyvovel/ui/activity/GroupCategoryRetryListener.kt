package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView

internal class GroupCategoryRetryListener(private val headerProvider: GroupCategoryHeaderFactory) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows progress first, then requests again the page after the groups already shown.
        ListProgressView.showProgress(headerProvider.activity.dataLoader)
        val groupSearchListAdapter = headerProvider.activity.adapter!!
        headerProvider.activity.loadCategoryFor(groupSearchListAdapter.dataItemCount)
    }

}
