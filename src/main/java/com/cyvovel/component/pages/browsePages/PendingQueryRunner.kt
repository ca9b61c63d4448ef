package com.cyvovel.component.pages.browsePages

import unnamed.Nfa

internal class PendingQueryRunner(private val activity: PublicPagesActivity) : Nfa {
    override fun run() {
        // When nextPageUrl is null, nothing is loaded.
        activity.nextPageUrl?.let {
            activity.loadMorePagesFor(it)
        }
    }
}
