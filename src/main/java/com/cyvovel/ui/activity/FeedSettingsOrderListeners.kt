package com.cyvovel.ui.activity

import android.view.View

// The click listener of each order row of FeedSettingsActivity (post first / comments first).
internal typealias MyWorldPostClickListener = FeedSettingsClickListener
internal typealias MyWorldCommentsClickListener = FeedSettingsClickListener2
internal typealias MyGroupsPostClickListener = GroupsPostOrderClickListener
internal typealias MyGroupsCommentsClickListener = FeedSettingsOtherClickListener
internal typealias MailPostClickListener = FeedSettingsDbClickListener
internal typealias MailCommentsClickListener = FeedSettingsClickListener3

internal class PagePostClickListener(private val activity: FeedSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.setPagePostOrder()
}

internal class PageCommentsClickListener(private val activity: FeedSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.setPageCommentsOrder()
}
