/*
 * No-argument function that calls saveQuestionsFrom with the held activity.
 */
package com.cyvovel.ui.activity

internal class GroupQuestionSettingsLambda(private val activity: GroupQuestionSettingsActivity) : Function0<Unit> {
    override fun invoke() {
        GroupQuestionSettingsActivity.saveQuestionsFrom(activity)
    }
}
