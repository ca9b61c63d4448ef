/*
 * ListView adapter over an editable list of question strings. Each mutating method changes
 * questions and then calls notifyDataSetChanged so the list redraws. getView inflates a row once
 * and keeps a QuestionViewHolder in the view's tag, so recycled rows only get new text.
 */
package com.cyvovel.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.itm_question.view.*
import unnamed.setAll

class QuestionsAdapter(context: Context) : BaseAdapter() {

    /**
     * The list is public, so changes made to it directly skip the notifyDataSetChanged done by the
     * methods below.
     */
    val questions = ArrayList<String>()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return questions.size
    }

    override fun getItem(position: Int): String {
        return questions[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids shift when a question is removed or inserted before
        // them.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view: View
        val holder: QuestionViewHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.itm_question, null)
            view.isClickable = false
            holder = QuestionViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Every view this adapter creates gets a holder tag when it is inflated, so the cast
            // holds for the adapter's own recycled rows.
            holder = view.tag as QuestionViewHolder
        }
        holder.tvQuestion.text = questions[position]

        return view
    }

    fun setQuestions(data: List<String>) {
        questions.setAll(data)
        notifyDataSetChanged()
    }

    fun removeQuestion(position: Int) {
        questions.removeAt(position)
        notifyDataSetChanged()
    }

    fun addQuestion(question: String) {
        questions.add(question)
        notifyDataSetChanged()
    }

    fun updateQuestion(question: String, position: Int) {
        // Removing and then inserting at the same index replaces the entry. The position must be
        // in 0 until size, or removeAt throws.
        questions.removeAt(position)
        questions.add(position, question)
        notifyDataSetChanged()
    }

    inner class QuestionViewHolder(val itemView: View) {
        private val ivQuestionEditIcon: ImageView by lazy { itemView.findViewById(R.id.ivForm) as ImageView }
        /**
         * Looked up lazily on first access, once per holder, then cached.
         */
        val tvQuestion: TextView by lazy { itemView.tvQuestion }

    }
}
