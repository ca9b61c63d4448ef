/*
 * Ends a GIF preview after the presenter's delay: when the countdown finishes it stops the
 * drawable and destroys the presenter as viewed, unless the presenter was cancelled in the
 * meantime.
 */
package com.cyvovel.ui.media;

import android.os.CountDownTimer;

import pl.droidsonroids.gif.GifDrawable;

@SuppressWarnings("ALL")
class StopGifTimer extends CountDownTimer {
    final AttachmentPreviewPresenter presenter;
    final GifDrawable gifDrawable;

    /**
     * The presenter passes the same value for total time and interval, so the ticks carry no work.
     */
    StopGifTimer(AttachmentPreviewPresenter presenter, long millisInFuture, long countDownInterval, GifDrawable gifDrawable) {
        super(millisInFuture, countDownInterval);

        this.presenter = presenter;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //noop
    }

    @Override
    public void onFinish() {
        // A cancelled presenter makes the timer do nothing further: the drawable is not stopped
        // and nothing is deleted.
        if (presenter.cancelled.get()) {
            AttachmentPreviewPresenter.logInfo("Load canceled. no more actions");

            return;
        }

        gifDrawable.stop();

        AttachmentPreviewPresenter.logInfo("Stop playing after 5 sec");
        // destroy(true) deletes the message, marks it seen and broadcasts the deletion.
        presenter.destroy(true);
    }
}
