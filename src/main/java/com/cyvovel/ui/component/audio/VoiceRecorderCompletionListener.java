/*
 * When the media player finishes, it swaps the recorder's playback button back to the play icon.
 */
package com.cyvovel.ui.component.audio;

import android.media.MediaPlayer;

import com.cyvovel.pro.R;

class VoiceRecorderCompletionListener implements MediaPlayer.OnCompletionListener {

  final VoiceRecorder recorder;

  VoiceRecorderCompletionListener(VoiceRecorder recorder) {
    this.recorder = recorder;
  }

  @Override public void onCompletion(MediaPlayer mp) {
    this.recorder.playback.setImageResource(R.drawable.ic_play);
  }

}
