/*
 * Runs on each scheduled tick: counts a frame, lets the next preview frame through, and reports
 * progress to the listener.
 */
package com.cyvovel.ui.camera;

import unnamed.Tasks;

class FrameCaptureTask implements Runnable {

    final CameraRecorder recorder;

    FrameCaptureTask(CameraRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (recorder.finished.get()) {
            return;
        }
        recorder.frameCount += 1;
        recorder.frameReady.set(true);
        // frameCount is read again when the posted task runs, so ticks beyond maxFrames are not
        // reported.
        Tasks.execute(() -> {
            if (recorder.frameCount <= recorder.maxFrames) {
                recorder.listener.onFrameCaptured(recorder.frameCount >= recorder.maxFrames ||
                    recorder.stopRequested.get());
            }
        });
    }
}
