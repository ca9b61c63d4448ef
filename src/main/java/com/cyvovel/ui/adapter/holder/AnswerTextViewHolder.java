/*
 * Holds an answer's text view and the view around it, both bound by id when the holder is created.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnswerTextViewHolder extends RecyclerView.ViewHolder {

    public TextView answerText;

    public View textParent;

    public AnswerTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
