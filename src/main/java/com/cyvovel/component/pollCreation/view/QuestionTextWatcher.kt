package com.cyvovel.component.pollCreation.view

import com.cyvovel.util.SimpleTextWatcher

/**
 * Sends each non-null text change to the presenter as the poll question.
 */
class QuestionTextWatcher(private val activity: PollCreationActivity) : SimpleTextWatcher() {

    override fun onTextChanged(s: String?) {
        s?.let { activity.presenter.setQuestion(it) }
    }
}
