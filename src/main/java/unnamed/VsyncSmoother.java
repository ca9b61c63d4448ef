package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.exoplayer2.util.Util;

/**
 * Choreographer, used by FrameTicker, needs API 16.
 */
@TargetApi(16)
public final class VsyncSmoother {
  /** 값이 없음을 나타내는 시간. */
  private static final long TIME_UNSET = -9223372036854775807L;
  /**
   * VSYNC 동기화 필요 타임스탬프 최소 개수.
   */
  private static final long MIN_SAMPLE_NEED = 6;
  /**
   * 스냅된 VSYNC 시간에서 빼는 주사율 주기의 비율(%).
   */
  private static final int VSYNC_OFFSET_PERCENTAGE = 80;
  /**
   * A double, so dividing by the float refresh rate stays fractional before the cast to long.
   */
  private static final double NANOS_PER_SECOND = 1E09;

  /**
   * 입력 타임스탬프가 연속적인 것을 판단하기 위한 기준 시간. 이 기준 시간보다 차이가 많이 나는 경우
   * VSYNC 동기화가 끊어졌다고 판단, 동기화를 다시 시도한다.
   */
  private static final long MAX_VSYNC_ERROR_NS = 20 * 1000 * 1000; // 20ms

  private final WindowManager windowManager;
  private final DisplayChangeListener displayListener;
  private final FrameTicker frameTicker;

  /** 동기화 기준이 설정된 경우 true. */
  private boolean started;
  /** 동기화 이후 입력된 프레임 수. */
  private long sampleCount;
  /** 동기화 기준 프레임 타임스탬프. nanoseconds. */
  private long syncFrameTimeNs;
  /** 동기화 기준 입력 시간. nanoseconds. */
  private long syncInputTimeNs;
  /** 직전 입력 프레임 타임스탬프. microseconds. */
  private long inputFrameTimeNs;
  /** 직전 출력값. 보정 후 타임스탬프. */
  private long lastOutputTimeNs;
  /** 디스플레이 주사율주기 */
  private long refreshPeriodNs;
  /** 스냅된 VSYNC 시간에서 빼는 오프셋. */
  private long snapToleranceNs;

  /** 입력 타임스탬프 중 이전 출력 타임스탬프. */
  private long previousOutputTimeNs;

  /**
   * With a null context the smoother does nothing: start() and pause() are no-ops and
   * getAdjustedFrameTime never snaps. The application context is used so no Activity is held.
   */
  public VsyncSmoother(Context context) {
    WindowManager windowManager = null;
    if (context != null) {
      context = context.getApplicationContext();
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
    this.windowManager = windowManager;


    if (windowManager != null) {
      // DisplayManager.DisplayListener needs API 17. Below that the refresh rate is read only in
      // start().
      displayListener = Util.SDK_INT >= 17 ? createDisplayListener(context) : null;
      frameTicker = FrameTicker.getInstance();
    } else {
      displayListener = null;
      frameTicker = null;
    }
    // Stays TIME_UNSET until start() reads the display; until then no vsync snapping happens.
    refreshPeriodNs = TIME_UNSET;
    snapToleranceNs = TIME_UNSET;
  }

  private void updateRefreshRate() {
    WindowManager windowManager = this.windowManager;
    Display display = windowManager.getDefaultDisplay();
    if (display != null) {
      // At 60 Hz this gives a period of 16,666,666 ns and a tolerance (80%) of 13,333,332 ns.
      refreshPeriodNs = (long) (NANOS_PER_SECOND / display.getRefreshRate());
      snapToleranceNs = (refreshPeriodNs * VSYNC_OFFSET_PERCENTAGE) / 100;
    }
  }

  /**
   * 동기화 작업 시작.
   */
  public void start() {
    // Clearing started makes the next frame the new sync base.
    started = false;
    if (windowManager != null) {
      // start() and pause() must be balanced because FrameTicker reference-counts its frame
      // callback.
      frameTicker.requestIncrement();
      DisplayChangeListener displayListener = this.displayListener;
      if (displayListener != null) {
        displayListener.register();
      }
      updateRefreshRate();
    }
  }

  /**
   * 동기화 작업 일시 중단.
   */
  public void pause() {
    if (windowManager != null) {
      DisplayChangeListener displayListener = this.displayListener;
      if (displayListener != null) {
        displayListener.unregister();
      }
      frameTicker.requestDecrement();
    }
  }

  /**
   * 보정 전 타임스탬프 -> VSYNC에 맞춘 출력 시간 변환.
   *
   * @param frameTimeUs Buffer Time Stamp in microseconds
   * @param currentTimeUs current time in nanoseconds
   * @return a adjusted time stamp in nanoseconds
   */
  public long getAdjustedFrameTime(long frameTimeUs, long currentTimeUs) {
    // currentTimeUs is used as nanoseconds as-is; only frameTimeUs is scaled by 1000.
    long frameTimeNs = frameTimeUs * 1000;
    long outputFrameTimeNs = frameTimeNs;

    long currentTimeNs = currentTimeUs;
    if (started ) {
      // inputFrameTimeNs holds the previous frameTimeUs in microseconds. A repeated timestamp does
      // not count as a new sample.
      if (frameTimeUs != inputFrameTimeNs) {
        previousOutputTimeNs = lastOutputTimeNs;
        sampleCount++;
      }

      if (sampleCount >= MIN_SAMPLE_NEED) {
        // This is the mean spacing since the sync base. For example, 200 ms of media over 6
        // samples gives 33,333,333 ns, which is added to the previous output to even out jitter.
        long averageFrameDurationNs = (frameTimeNs - syncFrameTimeNs) / sampleCount;
        long candidateOutputTimeNs = previousOutputTimeNs + averageFrameDurationNs;
        if (isDiscontinuous(candidateOutputTimeNs, currentTimeNs)) {
          started = false;
        } else {
          outputFrameTimeNs = candidateOutputTimeNs;
          // Maps the smoothed frame time back to system time, keeping the offset captured at sync.
          currentTimeNs = candidateOutputTimeNs + syncInputTimeNs - syncFrameTimeNs;
        }
      } else if (isDiscontinuous(frameTimeNs, currentTimeNs)) {
        started = false;
      }
    }

    // On the first call or after a discontinuity, this frame becomes the base and is returned
    // unsmoothed.
    if (!started) {
      syncFrameTimeNs = frameTimeNs;
      syncInputTimeNs = currentTimeNs;
      sampleCount = 0;
      started = true;
    }

    inputFrameTimeNs = frameTimeUs;
    lastOutputTimeNs = outputFrameTimeNs;

    // 마지막 VSYNC 시간이 있으면 가장 가까운 VSYNC에 맞춘다.
    FrameTicker frameTicker = this.frameTicker;
    long outputTimeNs = currentTimeNs;
    // Snapping needs a known refresh period and at least one vsync seen by the ticker.
    if (frameTicker != null && refreshPeriodNs != TIME_UNSET) {
      long lastFrameTimeNs = frameTicker.lastFrameTimeNs;
      if (lastFrameTimeNs != TIME_UNSET) {
        long snappedTimeNs = roundToVsync(outputTimeNs, lastFrameTimeNs, refreshPeriodNs);
        // Moves the result 80% of a period before the chosen vsync, about 13.3 ms at 60 Hz.
        outputTimeNs = snappedTimeNs - snapToleranceNs;
      }
    }

    return outputTimeNs;
  }

  /**
   * 비연속적 VSYNC를 체크. 처음 시작에서의 delta와 현재 프래임에서의 delta 비교.
   *
   * @param frameTimeNs frame time in nanoseconds.
   * @param currentTimeNs frame injected time in nanoseconds.
   * @return Returns true if the timestamps may be discontinuous.
   */
  private boolean isDiscontinuous(long frameTimeNs, long currentTimeNs) {
    // Compares elapsed media time with elapsed system time since the sync base. A gap over 20 ms
    // forces a resync.
    long frameDurationNs = frameTimeNs - syncFrameTimeNs;
    long sysDurationNs = currentTimeNs - syncInputTimeNs;
    long errorNs = Math.abs(sysDurationNs - frameDurationNs);
    return errorNs > MAX_VSYNC_ERROR_NS;
  }

  @TargetApi(17)
  private DisplayChangeListener createDisplayListener(Context context) {
    DisplayManager displayManager =
      (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    return displayManager == null ? null : new DisplayChangeListener(displayManager);
  }

  /**
   * Rounds {@code timeNs} to the nearest vsync, where the timestamp of the first vsync is
   * specified by {@code baseTimeNs}.
   *
   * @param timeNs The time to round to the nearest vsync, in nanoseconds.
   * @param baseTimeNs The base time corresponding to the first vsync, in nanoseconds.
   * @param vsyncFreqNs The vsync period in nanoseconds.
   * @return The time corresponding to the nearest vsync, in nanoseconds.
   */
  private static long roundToVsync(long timeNs, long baseTimeNs, long vsyncFreqNs) {
    // Round to the nearest vsync.
    long snapPeriods = (timeNs - baseTimeNs) / vsyncFreqNs;
    // Division truncates toward zero, so for timeNs before baseTimeNs this can land above timeNs;
    // the branch below handles both sides.
    long snapTimeNs = baseTimeNs + (snapPeriods * vsyncFreqNs);
    long snapTimeNs1;
    long snapTimeNs2;
    if (timeNs <= snapTimeNs) {
      // This snapped time is >= timeNs. Find the previous snapped time.
      snapTimeNs1 = snapTimeNs - vsyncFreqNs;
      snapTimeNs2 = snapTimeNs;
    } else {
      // This snapped time is < timeNs. Find the next snapped time.
      snapTimeNs1 = snapTimeNs;
      snapTimeNs2 = snapTimeNs + vsyncFreqNs;
    }

    long snapPlusDiffNs = snapTimeNs2 - timeNs;
    long snapMinusDiffNs = timeNs - snapTimeNs1;
    // A tie goes to the earlier vsync. With base 0, period 16 and time 24, both candidates are 8
    // away and 16 is chosen.
    if (snapPlusDiffNs >= snapMinusDiffNs) {
      snapTimeNs = snapTimeNs1;
    } else {
      snapTimeNs = snapTimeNs2;
    }


    return snapTimeNs;
  }

  /**
   * FrameCallback 에서 디스플레이 업데이트 마지막 시간을 업데이트.
   */
  private static final class FrameTicker implements Choreographer.FrameCallback,
      Handler.Callback {

    private static final int MSG_INCREMENT = 1;
    private static final int MSG_DECREMENT = 2;

    /**
     * A single ticker and handler thread are shared by every VsyncSmoother.
     */
    private static final FrameTicker INSTANCE = new FrameTicker();

    /**
     * Volatile because doFrame writes it on the handler thread while getAdjustedFrameTime reads it
     * on the caller's thread.
     */
    public volatile long lastFrameTimeNs;

    private final HandlerThread handlerThread;
    private final Handler handler;

    // Only used by the handler thread.
    private int callbackCount;
    private Choreographer choreographer;

    public static FrameTicker getInstance() {
      return INSTANCE;
    }

    private FrameTicker() {
      lastFrameTimeNs = TIME_UNSET;
      handlerThread = new HandlerThread("ChoreographerOwner:Handler");
      handlerThread.start();
      handler = Util.createHandler(handlerThread.getLooper(), this);
      // Message 0 sets up the Choreographer on the handler thread. It is queued before any
      // increment or decrement, so choreographer is set before they use it.
      handler.sendEmptyMessage(0);
    }

    public void requestIncrement() {
      handler.sendEmptyMessage(MSG_INCREMENT);
    }

    public void requestDecrement() {
      handler.sendEmptyMessage(MSG_DECREMENT);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
      lastFrameTimeNs = frameTimeNanos;
      // Re-posts with a 500 ms delay, so the vsync anchor refreshes about twice a second;
      // roundToVsync projects from it.
      choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public boolean handleMessage(Message message) {
      switch (message.what) {
        case MSG_INCREMENT:
          incrementRef();
          return true;
        case MSG_DECREMENT:
          decrementRef();
          return true;
        case 0:
          initChoreographer();
          return true;
        default:
          return false;
      }
    }

    private void initChoreographer() {
      choreographer = Choreographer.getInstance();
    }

    private void incrementRef() {
      callbackCount++;
      // Only the first reference starts callbacks.
      if (callbackCount == 1) {
        choreographer.postFrameCallback(this);
      }
    }

    private void decrementRef() {
      callbackCount--;
      if (callbackCount == 0) {
        choreographer.removeFrameCallback(this);
        // When the last reference goes, the anchor is cleared so snapping stops until callbacks
        // resume.
        lastFrameTimeNs = TIME_UNSET;
      }
    }
  }

  @TargetApi(17)
  private final class DisplayChangeListener implements DisplayManager.DisplayListener {

    private final DisplayManager displayManager;

    public DisplayChangeListener(DisplayManager displayManager) {
      this.displayManager = displayManager;
    }

    public void register() {
      displayManager.registerDisplayListener(this, null);
    }

    public void unregister() {
      displayManager.unregisterDisplayListener(this);
    }

    @Override
    public void onDisplayAdded(int displayId) {
      // Do nothing.
    }

    @Override
    public void onDisplayChanged(int displayId) {
      if (displayId == Display.DEFAULT_DISPLAY) {
        // updateRefreshRate always reads the default display, so other displays are ignored.
        updateRefreshRate();
      }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
      // Do nothing.
    }

 }
}
