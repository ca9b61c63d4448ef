/*
 * Footer row holder whose tvViewMore text and closePollButton view are filled by ButterKnife.bind
 * through PollOptionFooterViewHolder_ViewBinding during construction.
 */
package com.cyvovel.ui.adapter.holder.polls;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PollOptionFooterViewHolder extends RecyclerView.ViewHolder {

    public TextView tvViewMore;
    public View closePollButton;

    public PollOptionFooterViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
