package com.cyvovel.ui.activity

import android.view.View

import unnamed.InviteInitialData
import unnamed.HeaderFooterAdapter

internal class MembersHeaderProvider : HeaderFooterAdapter.HeaderProvider {

    private val initialData: InviteInitialData
    private val activity: MembersInviteActivity

    constructor(activity: MembersInviteActivity, initialData: InviteInitialData) {
        this.activity = activity
        this.initialData = initialData
    }

    /**
     * Each call builds a new header view from the initial data's action items.
     */
    override fun createView(): View? {
        val items = initialData.items
        return activity.createHeaderLayoutFor(items)
    }
}
