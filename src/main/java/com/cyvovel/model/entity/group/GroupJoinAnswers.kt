/*
 * Wraps a list of text answers, each held in a nested Answer value.
 */
package com.cyvovel.model.entity.group

data class GroupJoinAnswers(
        val answers: List<Answer>
) {
    data class Answer(
            val text: String
    )
}
