/*
 * Plain container for an answer header's views, filled by id in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnswerHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView answerOwnerName;

    public ImageView answerOwnerAvatar;

    public ImageView commentOptions;

    /**
     * separator, shadow and commentTime stay null when the layout lacks them; the other fields are
     * set whenever construction succeeds.
     */
    public View separator;

    public View shadow;

    public TextView commentTime;

    public View edited;

    public TextView tvEdited;

    public AnswerHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
