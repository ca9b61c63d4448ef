package com.cyvovel.ui.component.audio;

import android.view.View;

import unnamed.ClickListenerBase;

class RecordClickListener extends ClickListenerBase {

  final VoiceRecorder_ViewBinding binding;
  final VoiceRecorder recorder;

  RecordClickListener(VoiceRecorder_ViewBinding binding, VoiceRecorder recorder) {
    this.binding = binding;
    this.recorder = recorder;
  }

  /**
   * Each click on this control calls the recorder's record().
   */
  @Override public void doClick(View v) {
    this.recorder.record();
  }

}
