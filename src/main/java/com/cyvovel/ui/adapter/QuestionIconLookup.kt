/*
 * Looks up, on every call, the edit-icon ImageView inside the given question row's item view.
 */
package com.cyvovel.ui.adapter

import android.widget.ImageView

import com.cyvovel.ViewIds

internal class QuestionIconLookup(private val holder: QuestionsAdapter.QuestionViewHolder) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return holder.itemView.findViewById(ViewIds.ivQuestionEditIcon) as ImageView
    }
}
