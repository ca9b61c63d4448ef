/*
 * Holder for a poll question header whose question, poll label, remaining-time and voted
 * containers and texts are all filled by ButterKnife.bind when constructed.
 */
package com.cyvovel.ui.adapter.holder.polls;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PollQuestionViewHolder extends RecyclerView.ViewHolder {

    public TextView tvQuestion;
    public TextView tvPoll;
    public ViewGroup remainingContainer;
    public TextView tvRemainingTime;
    public ViewGroup votedContainer;
    public TextView tvVoted;

    public PollQuestionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
