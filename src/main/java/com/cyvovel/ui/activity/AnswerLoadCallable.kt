/*
 * Fetches one answer by its key, maps it from its network form and stores it on the editing
 * activity. call only delegates to loadAnswer, so the work runs on whichever thread invokes the
 * callable.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.answer.NetworkComment
import com.cyvovel.model.entity.answer.NetworkReply

import java.util.concurrent.Callable

import unnamed.CommentMapper
import unnamed.ReplyMapper
import unnamed.AnswerKind

internal class AnswerLoadCallable<V> : Callable<Unit>  {

    private val activity: AnswerEditingActivity
    private val answerKey: String

    constructor(activity: AnswerEditingActivity, answerKey: String)  {
        this.activity = activity
        this.answerKey = answerKey
    }

    override fun call() {
        loadAnswer()
    }

    fun loadAnswer() {
        val answerResponse = activity.fetchAnswer(answerKey)
        if (answerResponse.hasValidData()) {
            // The activity's kind picks the cast: COMMENTS reads the payload as a comment, and any
            // other kind reads it as a reply, which also passes its replyTo to the mapper.
            if (activity.getKind() == AnswerKind.COMMENTS) {
                val answer = answerResponse.getData() as NetworkComment
                activity.setComment(CommentMapper.fromNetwork(answer))
            } else {
                val networkReply = answerResponse.getData() as NetworkReply
                val replyTo = (answerResponse.getData() as NetworkReply).replyTo
                activity.setReply(ReplyMapper.fromNetwork(networkReply, replyTo))
            }
        }
    }
}
