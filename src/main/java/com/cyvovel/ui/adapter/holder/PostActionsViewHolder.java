/*
 * Holds a post's action bar of share, comment and emoji controls, and serves as an EmojiPickerHost
 * by handing out its picker button and emoji list widget. ButterKnife fills every field in the
 * constructor, so the two getters return bound views from construction until unbind.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.PostEmojiPickerButton;

import unnamed.EmojiPickerHost;

public class PostActionsViewHolder extends RecyclerView.ViewHolder implements EmojiPickerHost {

    public View share;
    public ImageView ivShare;
    public TextView tvShare;

    public View comment;
    public ImageView ivComment;
    public TextView tvComment;

    public LinearLayout emoji;
    public PostEmojiPickerButton picker;
    public TextView tvEmoji;

    public EmojiconsWidget emojicons;

    public PostActionsViewHolder(View itemView) {
        super(itemView);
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
