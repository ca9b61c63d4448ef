/*
 * Binding class that ButterKnife.bind creates for PollQuestionViewHolder. All six lookups are
 * required, so the layout must contain every one of these ids with a compatible view type. unbind
 * releases only this binding's reference to the holder.
 */
package com.cyvovel.ui.adapter.holder.polls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PollQuestionViewHolder_ViewBinding implements Unbinder {

    private PollQuestionViewHolder target;

    public PollQuestionViewHolder_ViewBinding(PollQuestionViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class; the
        // quoted field name goes into that error message.
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.tvPoll = Utils.findRequiredViewAsType(source, R.id.tvPoll, "field 'tvPoll'", TextView.class);
        target.remainingContainer = Utils.findRequiredViewAsType(source, R.id.remainingContainer, "field 'remainingContainer'", ViewGroup.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tvRemainingTime, "field 'tvRemainingTime'", TextView.class);
        target.votedContainer = Utils.findRequiredViewAsType(source, R.id.votedContainer, "field 'votedContainer'", ViewGroup.class);
        target.tvVoted = Utils.findRequiredViewAsType(source, R.id.tvVoted, "field 'tvVoted'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws; the six holder fields still point at their views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
