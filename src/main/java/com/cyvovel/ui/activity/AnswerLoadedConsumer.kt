package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

internal class AnswerLoadedConsumer<V> : Consumer<Unit>  {

    private val activity: AnswerEditingActivity

    /**
     * Shows the loaded answer for editing. Without one, editing finishes with true (the error).
     */
    override fun accept(value: Unit) {
        if (activity.getAnswer() != null) {
            activity.showAnswer(activity.getAnswer()!!)
        } else {
            activity.finishEditing(true)
        }
    }

    constructor(activity: AnswerEditingActivity)  {
        this.activity = activity
    }
}
