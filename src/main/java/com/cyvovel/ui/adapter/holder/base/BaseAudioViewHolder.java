/*
 * Base holder for audio rows. ButterKnife.bind fills audioPlayer through the matching
 * BaseAudioViewHolder_ViewBinding class, so the field is set once the constructor returns.
 */
package com.cyvovel.ui.adapter.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvovel.ui.component.audio.FeedAudioPlayerView;

public class BaseAudioViewHolder extends RecyclerView.ViewHolder {

    public FeedAudioPlayerView audioPlayer;

    public BaseAudioViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
