package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

internal class AnswerSaveConsumer<V> : Consumer<Unit>  {

    private val activity: AnswerEditingActivity

    /**
     * Saves when an answer exists. Otherwise editing finishes with true and nothing is saved.
     */
    override fun accept(value: Unit) {
        if (activity.getAnswer() != null) {
            activity.saveAnswer(activity.getAnswer()!!)
        } else {
            activity.finishEditing(true)
        }
    }

    constructor(activity: AnswerEditingActivity)  {
        this.activity = activity
    }
}
