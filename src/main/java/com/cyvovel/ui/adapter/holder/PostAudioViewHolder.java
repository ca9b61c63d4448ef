package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.ui.adapter.holder.base.BaseAudioViewHolder;

/**
 * Adds nothing; the base constructor binds all views.
 */
public class AudioViewHolder2 extends BaseAudioViewHolder {

    public AudioViewHolder2(View itemView) {
        super(itemView);
    }
}
