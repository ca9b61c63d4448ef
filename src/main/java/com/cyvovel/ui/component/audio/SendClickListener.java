/*
 * Debounced click handler that forwards each accepted click to the recorder's send, keeping the
 * binding and recorder it was built with.
 */
package com.cyvovel.ui.component.audio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {

  final VoiceRecorder_ViewBinding binding;
  final VoiceRecorder recorder;

  SendClickListener(VoiceRecorder_ViewBinding binding, VoiceRecorder recorder) {
    this.binding = binding;
    this.recorder = recorder;
  }

  @Override public void doClick(View v) {
    this.recorder.send();
  }

}
