package com.cyvovel.ui.fragment

import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class DialogErrorConsumer(private val fragment: GroupMembersFragment) : ValueConsumer<Throwable> {
    /**
     * On failure the footer offers a retry, and paging waits for the next scroll.
     */
    override fun accept(e: Throwable) {
        ListProgressView.showRetry(fragment.statusView)
        fragment.dataHelper.onPageFailed()
    }
}
