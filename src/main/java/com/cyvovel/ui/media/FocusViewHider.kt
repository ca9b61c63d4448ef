package com.cyvovel.ui.media

/**
 * Calls hideFocusView on whatever thread runs it.
 */
internal class FocusViewHider(private val owner: PreviewDialog) : Runnable {
    override fun run() {
        owner.hideFocusView()
    }
}
