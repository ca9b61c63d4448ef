/*
 * The task run by the debounced handler: it sends the answer field's text, with surrounding
 * whitespace trimmed, to the item view's listener.
 */
package com.cyvovel.component.pollCreation.view

import kotlinx.android.synthetic.main.view_poll_creation_option_item.view.*

internal class EtAnswerSubmitRunnable(private val owner: DelayQueueHandlerFactory) : Runnable {

    override fun run() {
        owner.pollItemView.apply { listener.onAnswerTextSubmitted(etAnswerText.text.toString().trim()) }
    }
}
