/*
 * Animates a MeWeRoundedCounter from 0 to 1 over durationMs and calls the completion listener at
 * the end.
 */
package com.cyvovel.ui.media;

import android.os.CountDownTimer;

@SuppressWarnings("ALL")
class ProgressCountDownTimer extends CountDownTimer {

    final long durationMs;
    final MeWeRoundedCounter owner;
    final MeWeRoundedCounter.OnCompleteListener listener;

    ProgressCountDownTimer(MeWeRoundedCounter owner, long millisInFuture, long countDownInterval, long durationMs, MeWeRoundedCounter.OnCompleteListener listener) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
        this.durationMs = durationMs;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed fraction: with durationMs 1000 and 250 ms left, the progress is 0.75.
        owner.setProgress(((float) (durationMs - millisUntilFinished)) / durationMs);
    }

    @Override
    public void onFinish() {
        // The last tick can stop short of the end, so the final value is set to exactly 1 before
        // the listener is called.
        owner.setProgress(1.f);

        if (listener != null) {
            listener.onComplete();
        }
    }
}
