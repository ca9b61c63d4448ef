/*
 * Each change to the answer text calls debounce on the item view's handler, whose task submits the
 * text.
 */
package com.cyvovel.component.pollCreation.view

import com.cyvovel.util.SimpleTextWatcher

class EtAnswerTextWatcher(private val pollItemView: PollOptionItemView) : SimpleTextWatcher() {

    override fun onTextChanged(s: String?) {
        pollItemView.delayEtActionHandler.debounce()
    }
}
