package com.cyvovel.ui.fragment

import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class DialogErrorConsumer(private val fragment: GroupMembersFragment) : ValueConsumer<Throwable> {
    /**
     * On failure the dialog offers a retry, and the loaded data is cleared.
     */
    override fun accept(e: Throwable) {
        ListProgressView.showRetry(fragment.dialog)
        fragment.dataHelper.clear()
    }
}
