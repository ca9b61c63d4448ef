package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class LoadErrorConsumer(private val fragment: GroupFolderFragment) : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Resets scroll state first; a null listProgressView skips only the retry prompt.
        fragment.scrollListener.onScrollStart()
        fragment.listProgressView?.showRetry()
    }
}
