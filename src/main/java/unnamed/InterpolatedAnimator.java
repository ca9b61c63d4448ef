/*
 * Drives an animation by running frameTask on a new single-thread scheduler every
 * FRAME_INTERVAL_MS, and notifies updateListener when start and stop are called.
 */
package unnamed;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class InterpolatedAnimator implements AnimationController {

  /**
   * 1000/30 is about 33.3, which rounds to 33 ms.
   */
  private static final int FRAME_INTERVAL_MS = Math.round(1000f / 30f);

  Interpolator interpolator;
  ProgressListener updateListener = new EmptyCallbackHolder(this);
  ScheduledExecutorService executor;

  boolean running = false;
  long startTime;
  long duration;

  private final Runnable frameTask = new FrameTask(this);

  public InterpolatedAnimator(Interpolator interpolator) {
    this.interpolator = interpolator;
  }

  @Override
  public void start(long duration) {
    // A duration of zero is kept; only a negative duration falls back to 150 ms.
    if (duration >= 0) {
      this.duration = duration;
    } else {
      this.duration = 150;
    }
    running = true;
    // onStart fires before startTime is taken, so time spent in the listener is not counted toward
    // the duration.
    updateListener.onStart();
    startTime = SystemClock.uptimeMillis();

    // Each start() shuts down any previous executor and creates a new one. stop() needs
    // a prior start().
    if (executor != null) {
      executor.shutdown();
    }
    executor = Executors.newSingleThreadScheduledExecutor();
    executor.scheduleAtFixedRate(frameTask, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
  }

  @Override
  public void stop() {
    running = false;
    executor.shutdown();
    updateListener.onFinish();
  }

  @Override
  public void setUpdateListener(ProgressListener updateListener) {
    // Null is ignored, so updateListener is never null when start and stop call it.
    if (updateListener != null) {
      this.updateListener = updateListener;
    }
  }
}
