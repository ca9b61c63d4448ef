package com.cyvovel.ui.fragment

import unnamed.Callback3

internal class ClearCacheCallback(private val owner: ShowQrCodeRunnable) : Callback3 {
    /**
     * Storage permission granted: the captured QR code is shared.
     */
    override fun call() { owner.fragment.shareQrCode() }
}
