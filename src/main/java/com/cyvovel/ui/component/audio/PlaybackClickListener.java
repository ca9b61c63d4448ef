/*
 * Debounced click handler that hands the clicked view to the recorder's playback. The view it is
 * attached to must therefore be an ImageView, or the cast inside doClick fails.
 */
package com.cyvovel.ui.component.audio;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class PlaybackClickListener extends DebouncingOnClickListener {

  final VoiceRecorder_ViewBinding binding;
  final VoiceRecorder recorder;

  PlaybackClickListener(VoiceRecorder_ViewBinding binding, VoiceRecorder recorder) {
    this.binding = binding;
    this.recorder = recorder;
  }

  /**
   * The clicked view is handed to playback as an ImageView through Utils.castParam.
   */
  @Override public void doClick(View v) {
    this.recorder.playback(Utils.castParam(v, "doClick", 0, "playback", 0,
        ImageView.class));
  }

}
