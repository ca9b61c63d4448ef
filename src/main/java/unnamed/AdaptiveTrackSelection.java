package unnamed;

import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.source.D;
import com.google.android.exoplayer2.upstream.e;
import com.google.android.exoplayer2.util.H;
import com.google.android.exoplayer2.util.f;

import java.util.List;

/**
 * A bandwidth based adaptive {@link TrackSelection}.
 */
public class AdaptiveTrackSelection extends TrackSelectionBase {

    /**
     * Factory for {@link AdaptiveTrackSelection} instances.
     */
    public static final class Factory implements TrackSelection.TrackSelectionFactory {

        /**
         * When non-null, this meter is used instead of the one passed to createTrackSelection.
         */
        private final e bandwidthMeter;
        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityDecreaseMs;
        private final int minDurationToRetainAfterDiscardMs;
        private final float bandwidthFraction;
        private final float bufferFraction;
        private final long minTimeBetweenReevaluationMs;
        private final f clock;

        /**
         * @param bandwidthMeter          Provides an estimate of the currently available bandwidth.
         * @param minDurationForQualityIncreaseMs The minimum duration of buffered data required for
         *                                        the selected track to switch to one of higher quality.
         * @param maxDurationForQualityDecreaseMs The maximum duration of buffered data required for
         *                                        the selected track to switch to one of lower quality.
         * @param minDurationToRetainAfterDiscardMs When switching to a track of significantly higher
         *                                          quality, the selection may indicate that media already buffered at the
         *                                          lower quality can be discarded to speed up the switch. This is the
         *                                          minimum duration of media that must be retained at the lower quality.
         * @param bandwidthFraction       The fraction of the available bandwidth that the selection should
         *                                consider available for use. Setting to a value less than 1 is recommended to
         *                                account for inaccuracies in the bandwidth estimator.
         * @param bufferFraction the fraction of the buffer duration should we allow it to be filled
         * @param minTimeBetweenReevaluationMs The minimum interval between successive selection
         * @param clock Default clock impl
         */
        @Deprecated
        public Factory(
                e bandwidthMeter,
                int minDurationForQualityIncreaseMs,
                int maxDurationForQualityDecreaseMs,
                int minDurationToRetainAfterDiscardMs,
                float bandwidthFraction,
                float bufferFraction,
                long minTimeBetweenReevaluationMs,
                f clock) {
            this.bandwidthMeter = bandwidthMeter;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferFraction = bufferFraction;
            this.minTimeBetweenReevaluationMs = minTimeBetweenReevaluationMs;
            this.clock = clock;
        }

        /**
         * Defaults: 10000 ms of buffer before switching up, 25000 ms for switching down and for
         * retention after discard, 0.75 of bandwidth and of buffer, re-evaluation at most every
         * 2000 ms, clock f.a.
         */
        public Factory() {
            this(
                    10000,
                    25000,
                    25000,
                    0.75F,
                    0.75F,
                    2000L,
                    f.a);
        }

        /**
         * @param minDurationForQualityIncreaseMs The minimum duration of buffered data required for
         *                                        the selected track to switch to one of higher quality.
         * @param maxDurationForQualityDecreaseMs The maximum duration of buffered data required for
         *                                        the selected track to switch to one of lower quality.
         * @param minDurationToRetainAfterDiscardMs When switching to a track of significantly higher
         *                                          quality, the selection may indicate that media already buffered at the
         *                                          lower quality can be discarded to speed up the switch. This is the
         *                                          minimum duration of media that must be retained at the lower quality.
         * @param bandwidthFraction       The fraction of the available bandwidth that the selection should
         *                                consider available for use. Setting to a value less than 1 is recommended to
         *                                account for inaccuracies in the bandwidth estimator.
         * @param bufferFraction the fraction of the buffer duration should we allow it to be filled
         * @param minTimeBetweenReevaluationMs The minimum interval between successive selection
         * @param clock Default clock impl
         */
        public Factory(
                int minDurationForQualityIncreaseMs,
                int maxDurationForQualityDecreaseMs,
                int minDurationToRetainAfterDiscardMs,
                float bandwidthFraction,
                float bufferFraction,
                long minTimeBetweenReevaluationMs,
                f clock
        ) {
            // A null meter here means createTrackSelection falls back to the meter it is handed.
            this(null,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bandwidthFraction,
                    bufferFraction,
                    minTimeBetweenReevaluationMs,
                    clock);
        }

        @Override
        public AdaptiveTrackSelection createTrackSelection(
                D group, e bandwidthMeter, int... tracks) {
            e effectiveBandwidthMeter =
                    this.bandwidthMeter != null ? this.bandwidthMeter : bandwidthMeter;
            return new AdaptiveTrackSelection(
                    group, tracks, effectiveBandwidthMeter, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, bandwidthFraction,
                    bufferFraction, minTimeBetweenReevaluationMs, clock);
        }
    }

    private final e bandwidthMeter;

    /**
     * Durations are held in microseconds, converted once in the constructor. The re-evaluation
     * interval stays in milliseconds because it is compared with clock.elapsedRealtime().
     */
    private final long minDurationForQualityIncreaseUs;
    private final long maxDurationForQualityDecreaseUs;
    private final long minDurationToRetainAfterDiscardUs;
    private final float bandwidthFraction;
    private final float bufferFraction;
    private final long minTimeBetweenReevaluationMs;
    private final f clock;

    private float playbackSpeed;
    private int selectionReason;
    private long lastReevaluationTimeMs;
    private int selectedIndex;

    /**
     * @param group           The {@link D}.
     * @param tracks          The indices of the selected tracks within the {@link D}.
     * @param bandwidthMeter  Provides an estimate of the currently available bandwidth.
     * @param minDurationForQualityIncreaseMs The minimum duration of buffered data required for
     *                                        the selected track to switch to one of higher quality.
     * @param maxDurationForQualityDecreaseMs The maximum duration of buffered data required for
     *                                        the selected track to switch to one of lower quality.
     * @param minDurationToRetainAfterDiscardMs When switching to a track of significantly higher
     *                                          quality, the selection may indicate that media already buffered at the
     *                                          lower quality can be discarded to speed up the switch. This is the
     *                                          minimum duration of media that must be retained at the lower quality.
     * @param bandwidthFraction       The fraction of the available bandwidth that the selection should
     *                                consider available for use. Setting to a value less than 1 is recommended to
     *                                account for inaccuracies in the bandwidth estimator.
     * @param bufferFraction the fraction of the buffer duration should we allow it to be filled
     * @param minTimeBetweenReevaluationMs The minimum interval between successive selection re-evaluations
     * @param clock Default clock impl
     */
    public AdaptiveTrackSelection(
            D group,
            int[] tracks,
            e bandwidthMeter,
            long minDurationForQualityIncreaseMs,
            long maxDurationForQualityDecreaseMs,
            long minDurationToRetainAfterDiscardMs,
            float bandwidthFraction,
            float bufferFraction,
            long minTimeBetweenReevaluationMs,
            f clock
    ) {
        super(group, tracks);
        this.bandwidthMeter = bandwidthMeter;
        // Milliseconds to microseconds, e.g. 10000 ms becomes 10,000,000 us.
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000;
        this.bandwidthFraction = bandwidthFraction;
        this.bufferFraction = bufferFraction;
        this.minTimeBetweenReevaluationMs = minTimeBetweenReevaluationMs;
        this.clock = clock;

        playbackSpeed = 1f;
        // initial selection
        selectionReason = 1;
        // -9223372036854775807L marks an unset time
        lastReevaluationTimeMs = -9223372036854775807L;

        // Must run after every field above is set, since it reads bandwidthMeter,
        // bandwidthFraction and playbackSpeed. Long.MIN_VALUE makes it ignore blacklisting, so
        // every track is a candidate for the first pick.
        selectedIndex = determineIdealIndex(Long.MIN_VALUE);
    }

    /**
     * Buffer required before switching up. If the available duration is unset or above
     * minDurationForQualityIncreaseUs, that minimum is returned. Otherwise the available duration
     * is scaled by bufferFraction, e.g. 8,000,000 us with 0.75 requires 6,000,000 us.
     */
    private long adjustBufferDuration(long bufferDurationUs) {
        return bufferDurationUs != -9223372036854775807L
                && bufferDurationUs <= minDurationForQualityIncreaseUs ? (long)(bufferDurationUs * bufferFraction) : minDurationForQualityIncreaseUs;
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        // Feeds both the scaled c comparison in determineIdealIndex and the H.b calls in
        // evaluateQueueSize.
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public void reset() {
        // Clearing the timestamp lets the next evaluateQueueSize skip the interval check.
        lastReevaluationTimeMs = -9223372036854775807L;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public void updateSelectedTrack(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends MediaChunk> queue,
            MediaChunkIterator[] mediaChunkIterators) {
        long nowMs = clock.elapsedRealtime();
        int currentSelectedIndex = selectedIndex;

        // Take the bandwidth-only choice first, then possibly keep the old index depending on
        // buffer health.
        selectedIndex = determineIdealIndex(nowMs);
        if (selectedIndex == currentSelectedIndex) {
            return;
        }

        // A blacklisted current track is always left, whatever the buffer holds.
        if (!isBlacklisted(currentSelectedIndex, nowMs)) {
            // Revert back to the current track.
            r currentFormat = getFormat(currentSelectedIndex);
            r selectedFormat = getFormat(selectedIndex);
            if (selectedFormat.c > currentFormat.c
                    && bufferedDurationUs < adjustBufferDuration(availableDurationUs)) {
                // The selected track is a higher quality, but we have insufficient buffer to safely switch
                // up. Defer switching up for now.
                selectedIndex = currentSelectedIndex;
            } else if (selectedFormat.c < currentFormat.c
                    && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
                // The selected track is a lower quality, but we have sufficient buffer to defer switching
                // down for now.
                selectedIndex = currentSelectedIndex;
            }
        }
        // If we adapted, update the trigger.
        if (selectedIndex != currentSelectedIndex) {
            // adaptive switch
            selectionReason = 3;
        }
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        long nowMs = clock.elapsedRealtime();
        // Within minTimeBetweenReevaluationMs of the last run, the whole queue is kept.
        if (lastReevaluationTimeMs != -9223372036854775807L
                && nowMs - lastReevaluationTimeMs < minTimeBetweenReevaluationMs) {
            return queue.size();
        }
        // Recorded before the empty check, so an empty queue also starts a new interval.
        lastReevaluationTimeMs = nowMs;

        if (queue.isEmpty()) {
            return 0;
        }

        int queueSize = queue.size();
        MediaChunk lastChunk = queue.get(queueSize - 1);
        long playoutBufferedDurationBeforeLastChunkUs =
                H.b(lastChunk.startTimeUs - playbackPositionUs, playbackSpeed);
        // If the last chunk starts within the retain duration, nothing can be discarded.
        if (playoutBufferedDurationBeforeLastChunkUs < minDurationToRetainAfterDiscardUs) {
            return queueSize;
        }
        // Unlike the constructor's call, this one skips blacklisted tracks.
        int idealSelectedIndex = determineIdealIndex(nowMs);
        r idealFormat = getFormat(idealSelectedIndex);
        // Discard from the first SD chunk beyond the minimum buffer duration which is of lower
        // quality than the ideal format.
        for (int i = 0; i < queueSize; i++) {
            MediaChunk chunk = queue.get(i);
            r format = chunk.trackFormat;
            long mediaDurationBeforeThisChunkUs =
                    H.b(chunk.startTimeUs - playbackPositionUs, playbackSpeed);

            if (mediaDurationBeforeThisChunkUs >= minDurationToRetainAfterDiscardUs
                    && format.c < idealFormat.c) {
                int height = format.m;
                if (height != -1 && height < 720) {
                    int width = format.l_2;
                    if (width != -1 && width < 1280 && height < idealFormat.m) {
                        return i;
                    }
                }
            }
        }

        // No chunk qualified, so the queue is kept whole.
        return queueSize;
    }

    /**
     * Computes the ideal selected index from the bandwidth estimate, ignoring buffer health.
     *
     * @return The chosen selection.
     */
    private int determineIdealIndex(long nowMs) {
        // Picks the first eligible track whose c times playbackSpeed, rounded, fits within the
        // scaled estimate. E.g. an estimate of 4,000,000 with 0.75 gives 3,000,000. If none fits,
        // the last eligible index is used, and 0 if none is eligible.
        int lowestBitrateNonBlacklistedIndex = 0;
        long bitrate = (long) (bandwidthMeter.b() * bandwidthFraction);
        for (int i = 0; i < length; i++) {
            if (nowMs == Long.MIN_VALUE || !isBlacklisted(i, nowMs)) {
                r format = getFormat(i);
                if (Math.round(format.c * playbackSpeed) <= bitrate) {
                    return i;
                } else {
                    lowestBitrateNonBlacklistedIndex = i;
                }
            }
        }
        return lowestBitrateNonBlacklistedIndex;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }
}
