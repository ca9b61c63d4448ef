/*
 * Holds the label and progress bar of a load-more row; both are bound by
 * AnswerLoadMoreViewHolder_ViewBinding inside the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnswerLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public ProgressBar progress;

    public AnswerLoadMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
