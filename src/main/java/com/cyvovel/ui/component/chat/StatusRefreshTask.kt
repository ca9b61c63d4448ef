/*
 * Runnable that calls the popup's dismissOrShowNext each time it runs.
 */
package com.cyvovel.ui.component.chat

internal class StatusRefreshTask(private val popup: PhotoPreviewPopup) : Runnable {

    override fun run() {
        popup.dismissOrShowNext()
    }
}
