/*
 * Acts as a no-argument factory that builds a new questions adapter for the group question
 * settings activity on each call.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.adapter.QuestionsAdapter

import kotlin.jvm.functions.Function0

internal class GroupQuestionAdapterProvider(private val activity: GroupQuestionSettingsActivity) : Function0<QuestionsAdapter> {
    override fun invoke(): QuestionsAdapter {
        return QuestionsAdapter(activity)
    }
}
