/*
 * Holds the answer action row (reply area, reply counter, reply icon and emoji controls) and hands
 * the emoji picker button and emoji list to code that works through EmojiPickerHost.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyvovel.common.android.widget.CounterView;

import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.PostEmojiPickerButton;

import unnamed.EmojiPickerHost;

public class AnswerActionsViewHolder extends RecyclerView.ViewHolder implements EmojiPickerHost {

    public View replyContainer;

    public CounterView tvRepliesCount;

    public ImageView ivReply;

    public PostEmojiPickerButton picker;

    public EmojiconsWidget emojicons;

    public AnswerActionsViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills every public view field through
        // AnswerActionsViewHolder_ViewBinding, so getEmojiButton and getEmojiWidget return bound
        // views once the constructor returns.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public PostEmojiPickerButton getEmojiButton() {
        return picker;
    }

    @Override
    public EmojiconsWidget getEmojiWidget() {
        return emojicons;
    }
}
