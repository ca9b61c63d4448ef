package com.cyvovel.ui.fragment

import unnamed.Callback3

internal class ClearCacheCallback(private val owner: ShowQrCodeRunnable) : Callback3 {
    /**
     * Clears the owning fragment's view cache once the callback completes.
     */
    override fun onComplete() { owner.fragment.clearCache() }
}
