package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView

internal class GroupCategoryRetryListener(private val footerProvider: GroupCategoryFooterProvider) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows progress first, then requests again the page after the groups already shown.
        ListProgressView.showProgress(footerProvider.activity.listProgress)
        val groupSearchListAdapter = footerProvider.activity.adapter!!
        footerProvider.activity.loadCategoryFor(groupSearchListAdapter.dataItemCount)
    }

}
