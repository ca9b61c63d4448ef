/*
 * Declares a set of event callbacks and the EventTime value class that each of them takes as its
 * first argument, with several adding event-specific values after it. The interface gives no
 * default bodies, so every implementer must supply every callback, even ones it ignores. EventTime
 * is immutable after construction: its fields are final, and the constructor stores each argument
 * as given, without checks, so null references pass straight through.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;

/**
 * Listener of events fired by a player.
 */
public interface PlayerEventListener {

    /**
     * Data about an event.
     */
    final class EventTime {
        public final long realtimeMs;

        public final com.google.android.exoplayer2.M timeline;

        public final int windowIndex;

        public final com.google.android.exoplayer2.source.v.a mediaPeriodId;

        /**
         * eventPositionMs and currentPositionMs are separate fields, so an event can carry a
         * position other than the current one.
         */
        public final long eventPositionMs;

        public final long currentPositionMs;

        public final long totalBufferedDurationMs;

        /**
         * The last three parameters are all long, so the compiler cannot catch swapped
         * eventPositionMs, currentPositionMs and totalBufferedDurationMs arguments; realtimeMs,
         * also a long, comes first.
         */
        public EventTime(
            long realtimeMs,
            com.google.android.exoplayer2.M timeline,
            int windowIndex,
            com.google.android.exoplayer2.source.v.a mediaPeriodId,
            long eventPositionMs,
            long currentPositionMs,
            long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }
    }

    void onEventsEnded(EventTime eventTime);

    void onMediaItemTransition(EventTime eventTime);

    void onRenderedFrameDropped(EventTime eventTime);

    void onIsPlayingChanged(EventTime eventTime);

    void onSeekProcessed(EventTime eventTime);

    void onDecoderDisabled(EventTime eventTime, int trackType);

    void onDrmSessionReleased(EventTime eventTime);

    void onDrmSessionAcquired(EventTime eventTime, int state);

    /**
     * Distinct from onLoadStarted below: this one takes a source.F and a TrackSelectionData, not
     * the w.b and w.c pair, so implementers must handle both.
     */
    void onLoadStart(
        EventTime eventTime,
        com.google.android.exoplayer2.source.F loadEventInfo,
        TrackSelectionData mediaLoadData);

    void onTimelineChanged(EventTime eventTime);

    void onSeekStarted(EventTime eventTime);

    /**
     * Carries its own totalBufferedDurationMs beside the identically named EventTime field; the
     * two arrive as independent values.
     */
    void onBufferedPositionChanged(
        EventTime eventTime, int trackIndex,
        long bufferedPositionMs, long totalBufferedDurationMs);

    void onPositionDiscontinuity(
        EventTime eventTime,
        int reason);

    void onShuffleModeChanged(EventTime eventTime,
        boolean shuffleModeEnabled);

    void onLoadCanceled(
        EventTime eventTime,
        com.google.android.exoplayer2.source.w.b loadEventInfo,
        com.google.android.exoplayer2.source.w.c mediaLoadData);

    /**
     * Same parameter shape as onVideoInputFormatChanged, so a call routed to the wrong one
     * compiles without complaint.
     */
    void onDecoderInputFormatChanged(EventTime eventTime,
        int trackType,
        DecoderData format);

    void onVideoInputFormatChanged(EventTime eventTime,
        int trackType,
        DecoderData format);

    void onDecoderInitialized(EventTime eventTime,
        int trackType, String decoderName, long initializationDurationMs);

    void onUpstreamDiscarded(EventTime eventTime, com.google.android.exoplayer2.source.w.c mediaLoadData);

    void onLoadDataChanged(EventTime eventTime, com.google.android.exoplayer2.source.w.c mediaLoadData);

    void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState);

    void onLoadingChanged(EventTime eventTime, boolean isLoading);

    /**
     * Unlike onLoadCanceled and onLoadCompleted, this adds an IOException and a wasCanceled flag
     * after the shared loadEventInfo and mediaLoadData pair.
     */
    void onLoadError(
        EventTime eventTime,
        com.google.android.exoplayer2.source.w.b loadEventInfo,
        com.google.android.exoplayer2.source.w.c mediaLoadData,
        IOException error,
        boolean wasCanceled);

    void onLoadCompleted(
        EventTime eventTime,
        com.google.android.exoplayer2.source.w.b loadEventInfo,
        com.google.android.exoplayer2.source.w.c mediaLoadData);

    void onSessionStarted(EventTime eventTime);

    void onRepeatModeChanged(EventTime eventTime, int repeatMode);

    void onVideoSizeChanged(EventTime eventTime, int width, int height);

    /**
     * Extends onVideoSizeChanged's width and height with unappliedRotationDegrees and
     * pixelWidthHeightRatio.
     */
    void onPixelRatioChanged(EventTime eventTime, int width, int height,
        int unappliedRotationDegrees,
        float pixelWidthHeightRatio);

    void onDroppedFrames(EventTime eventTime, int count, long elapsedMs);

    /**
     * elapsedMs is an int while bytes and bitrateEstimate are long, so elapsed times above
     * Integer.MAX_VALUE milliseconds cannot be passed.
     */
    void onBandwidthSample(EventTime eventTime, int elapsedMs, long bytes, long bitrateEstimate);

    void onAudioFormatChanged(EventTime eventTime, int trackType, com.google.android.exoplayer2.r format);

    void onMetadata(EventTime eventTime, PlayerMetadata metadata);

    void onPlaybackParametersChanged(EventTime eventTime, com.google.android.exoplayer2.y playbackParameters);

    void onDrmError(EventTime eventTime, Exception exception);

    /**
     * Receives an ExoPlaybackException, whereas onDrmError takes any Exception.
     */
    void onPlayerError(EventTime eventTime, ExoPlaybackException error);

    void onLoadStarted(
        EventTime eventTime,
        com.google.android.exoplayer2.source.w.b loadEventInfo,
        com.google.android.exoplayer2.source.w.c mediaLoadData);

    void onRenderedFirstFrame(EventTime eventTime, Surface surface);

}
