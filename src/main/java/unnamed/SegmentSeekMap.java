/*
 * Builds two parallel cumulative tables from an index object and uses them to answer seek and time
 * lookups. One table holds times starting at the anchor, the other holds byte offsets starting at
 * zero. Lookups take an entry from one table and interpolate linearly toward the next entry in the
 * other.
 */
package unnamed;

import android.util.Pair;

final class SegmentSeekMap implements Wi.a {
    private final long durationUs;
    private final long[] positions;
    private final long[] timesUs;

    private SegmentSeekMap(long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = com.google.android.exoplayer2.d.a(positions[positions.length - 1]);
    }

    public static SegmentSeekMap create(long sidxAnchorPositionUs, Vk sidx) {
        int segmentCount = sidx.e.length;
        // One extra slot holds the start point, so n elements produce n + 1 entries.
        int timesUsCount = segmentCount + 1;
        long[] timesUs = new long[timesUsCount];
        long[] offsets = new long[timesUsCount];
        timesUs[0] = sidxAnchorPositionUs;
        long offset = 0;
        offsets[0] = 0;
        for (int i = 1; i <= segmentCount; i++) {
            // Entry i is the running sum of the first i terms, each term being a fixed addend plus
            // an array element. With two elements, the tables have three entries, beginning at the
            // anchor time and 0.
            sidxAnchorPositionUs += (long) (sidx.c + sidx.e[i - 1]);
            offset += (long) (sidx.d + sidx.f[i - 1]);
            timesUs[i] = sidxAnchorPositionUs;
            offsets[i] = offset;
        }
        return new SegmentSeekMap(timesUs, offsets);
    }

    @Override
    public Ei.a b(long timeUs) {
        Pair<Long, Long> positionPair = interpolate(com.google.android.exoplayer2.d.b(com.google.android.exoplayer2.util.H.b(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        return new Ei.a(new Fi(com.google.android.exoplayer2.d.a((Long) positionPair.first), ((Long) positionPair.second).longValue()));
    }

    @Override
    public long c() {
        return this.durationUs;
    }

    @Override
    public long a(long timeUs) {
        return com.google.android.exoplayer2.d.a((Long) interpolate(timeUs, this.timesUs, this.positions).second);
    }

    /**
     * Takes the entry found for the key and the one after it, then scales the gap to that next
     * entry in the second table by how far the key lies between the two entries of the first.
     */
    private static Pair<Long, Long> interpolate(long encodedTimeUs, long[] timeUsSeekPoints, long[] bytePositionSeekPoints) {
        int nextSampleIndex = com.google.android.exoplayer2.util.H.b(timeUsSeekPoints, encodedTimeUs, true, true);
        long timeUs = timeUsSeekPoints[nextSampleIndex];
        long bytePosition = bytePositionSeekPoints[nextSampleIndex];
        nextSampleIndex++;
        // Past the final entry there is nothing to interpolate toward, so that entry is returned
        // unchanged.
        if (nextSampleIndex == timeUsSeekPoints.length) {
            return Pair.create(Long.valueOf(timeUs), Long.valueOf(bytePosition));
        }
        double offsetFragmentCount;
        long nextTimeUs = timeUsSeekPoints[nextSampleIndex];
        long nextBytePosition = bytePositionSeekPoints[nextSampleIndex];
        // Equal neighbouring times would divide by zero, so the fraction is forced to 0 and the
        // earlier byte position is used.
        if (nextTimeUs == timeUs) {
            offsetFragmentCount = 0.0d;
        } else {
            // For example, entries (1000, 0) and (3000, 400) with key 2000 give a fraction of 0.5,
            // so the position is 0 + 200 = 200.
            offsetFragmentCount = (encodedTimeUs - ((double) timeUs)) / ((double) (nextTimeUs - timeUs));
        }
        // The first value returned is the key itself, not the table entry; only the second value
        // is interpolated.
        return Pair.create(Long.valueOf(encodedTimeUs), Long.valueOf(((long) (offsetFragmentCount * ((double) (nextBytePosition - bytePosition)))) + bytePosition));
    }

    @Override
    public long a() {
        return -1;
    }

    @Override
    public boolean b() {
        return true;
    }
}
