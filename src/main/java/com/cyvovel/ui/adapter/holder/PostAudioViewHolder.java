/*
 * Audio post row that adds nothing to BaseAudioViewHolder, which binds the player.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.ui.adapter.holder.base.BaseAudioViewHolder;

public class PostAudioViewHolder extends BaseAudioViewHolder {

    public PostAudioViewHolder(View itemView) {
        super(itemView);
    }
}
