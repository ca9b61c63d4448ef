/*
 * Count-down timer whose cancelWithCallback stops the ticking and then runs the subclass's
 * onCancelled hook, which a plain cancel() does not run.
 */
package com.cyvovel.util;

import android.os.CountDownTimer;

public abstract class CancelableCountDownTimer extends CountDownTimer {
    public CancelableCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public abstract void onCancelled();

    public void cancelWithCallback() {
        cancel();
        onCancelled();
    }
}
