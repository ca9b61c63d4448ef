/*
 * Debounced click handler that forwards each accepted click to the recorder's record, keeping the
 * binding and recorder it was built with.
 */
package com.cyvovel.ui.component.audio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordClickListener extends DebouncingOnClickListener {

  final VoiceRecorder_ViewBinding binding;
  final VoiceRecorder recorder;

  RecordClickListener(VoiceRecorder_ViewBinding binding, VoiceRecorder recorder) {
    this.binding = binding;
    this.recorder = recorder;
  }

  @Override public void doClick(View v) {
    this.recorder.record();
  }

}
