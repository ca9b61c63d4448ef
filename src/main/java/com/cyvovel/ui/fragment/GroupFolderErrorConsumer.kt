/*
 * Handles a failed folder load by telling the scroll listener. A generic error is shown only when
 * the adapter exists and is empty, so loaded items stay without a message.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class GroupFolderErrorConsumer(private val fragment: GroupFolderFragment) : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        fragment.scrollListener.onLoadFailed()
        val adapter = fragment.adapter
        if (adapter != null && adapter.isEmpty) {
            fragment.hostActivity?.showGenericErrorMessage(false)
        }
    }

}
