package com.cyvovel.ui.media

/**
 * Calls refreshPreview on whatever thread runs it.
 */
internal class PreviewRefresher(private val owner: PreviewDialog) : Runnable {
    override fun run() {
        owner.refreshPreview()
    }
}
