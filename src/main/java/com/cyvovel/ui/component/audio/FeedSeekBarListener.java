/*
 * Relays seek bar events for a FeedAudioPlayerView. The player's seeking flag is true from the
 * start of a touch drag until it ends. Every event is passed on to the player's seekListener when
 * one is set, and is dropped quietly when it is null.
 */
package com.cyvovel.ui.component.audio;

import android.widget.SeekBar;

class FeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  final FeedAudioPlayerView player;

  FeedSeekBarListener(FeedAudioPlayerView player) {
    this.player = player;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (this.player.seekListener != null) {
      this.player.seekListener.onProgressChanged(seekBar, progress, fromUser);
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    this.player.seeking = true;
    if (this.player.seekListener != null) {
      this.player.seekListener.onStartTrackingTouch(seekBar);
    }
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    this.player.seeking = false;
    if (this.player.seekListener != null) {
      this.player.seekListener.onStopTrackingTouch(seekBar);
    }
  }

}
