/*
 * DashSegmentIndex whose methods return fixed answers: 0, 1, true, or the playbackPositionUs
 * passed in. b(long) returns the single RangedUri given to the constructor for any position.
 */
package unnamed;

import com.google.android.exoplayer2.source.dash.DashSegmentIndex;

final class SingleSegmentSeekMap implements DashSegmentIndex {
    private final RangedUri representationIndex;

    @Override
    public long a(long timeUs, long playbackPositionUs) {
        return playbackPositionUs;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public long b() {
        return 0;
    }

    @Override
    public long b(long timeUs, long playbackPositionUs) {
        return 0;
    }

    @Override
    public int c(long playbackPositionUs) {
        // Reports 1 for any position.
        return 1;
    }

    @Override
    public long a(long playbackPositionUs) {
        return 0;
    }

    @Override
    public RangedUri b(long playbackPositionUs) {
        return this.representationIndex;
    }

    public SingleSegmentSeekMap(RangedUri representationIndex) {
        this.representationIndex = representationIndex;
    }
}
