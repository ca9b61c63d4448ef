/*
 * Chat message row with an audio player; the base constructor's bind call also fills audioPlayer.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.ui.component.audio.FeedAudioPlayerView;

public class ChatMessageAudioViewHolder extends ChatMessageBaseViewHolder {

    public FeedAudioPlayerView audioPlayer;

    public ChatMessageAudioViewHolder(View itemView) {
        super(itemView);
    }
}
