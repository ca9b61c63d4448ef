/*
 * Receives preview frames and, after a tick has raised frameReady, hands one frame to the
 * GifRecorder and decides whether it is the last one.
 */
package com.cyvovel.ui.camera;

import unnamed.PreviewFrameCallback;

class FrameCallback implements PreviewFrameCallback {

    final CameraRecorder recorder;

    FrameCallback(CameraRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPreviewFrame(byte[] data) {
        if (recorder.finished.get()) {
            return;
        }
        // compareAndSet lets one frame per raised flag through. With maxFrames 16, the sixteenth
        // encoded frame, or any frame after a stop request, is the last.
        if (recorder.frameReady.compareAndSet(true, false)) {
            recorder.encodedFrames++;
            boolean lastFrame = recorder.encodedFrames == recorder.maxFrames ||
                recorder.stopRequested.get();
            recorder.encoder.addFrame(data, lastFrame);
            recorder.finished.set(lastFrame);
        }
        // Re-queues the same buffer for the next frame; once finished, the early return skips
        // this.
        recorder.camera.addCallbackBuffer(recorder.buffer);
    }
}
