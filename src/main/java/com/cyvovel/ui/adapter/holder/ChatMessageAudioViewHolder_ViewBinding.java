/*
 * Extends the base chat binding: super binds the shared message views first, then the required
 * audio player is looked up, so a missing audioPlayer id fails after the base fields are already
 * set.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.audio.FeedAudioPlayerView;

import butterknife.internal.Utils;

public class ChatMessageAudioViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageAudioViewHolder target;

  public ChatMessageAudioViewHolder_ViewBinding(ChatMessageAudioViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", FeedAudioPlayerView.class);
  }
}
