/*
 * Pulls ID3 tags out of a packetised stream and writes each one out as a single metadata sample.
 * The two-argument a must run first, so the output track exists and its format is declared. A
 * packet start with flag bit 4 set begins a new tag at that packet's time. The data method checks
 * the 10-byte header, works out the full tag size and forwards bytes until that size is reached. b
 * then emits the sample once every byte has arrived.
 */
package unnamed;

public final class Id3Reader implements Qj {
    private int bytesRead;
    /**
     * Holds the 10-byte tag header copied from the stream for checking and size parsing.
     */
    private final com.google.android.exoplayer2.util.u id3Header = new com.google.android.exoplayer2.util.u(10);
    private TrackOutput output;
    /**
     * True while a tag is being collected. It is cleared by a(), by a bad header, and after the
     * sample is written.
     */
    private boolean reading;
    private long startTimeUs;
    private int tagSize;

    @Override
    public void a() {
        // Dropping the flag abandons any partly read tag; nothing is written for it.
        this.reading = false;
    }

    @Override
    public void b() {
        // tagSize stays 0 until a header is parsed, and the byte count must match it exactly, so
        // an incomplete tag writes no sample.
        if (this.reading && this.tagSize != 0 && this.bytesRead == this.tagSize) {
            this.output.sampleMetadata(this.startTimeUs, 1, this.tagSize, 0, null);
            this.reading = false;
        }
    }

    @Override
    public void a(ExtractorOutput trackOutputProvider, kk.d idGenerator) {
        idGenerator.a();
        this.output = trackOutputProvider.track(idGenerator.c(), 4);
        this.output.format(com.google.android.exoplayer2.r.a(idGenerator.b(), "application/id3", null, -1, null));
    }

    @Override
    public void a(long pesTimeUs, int flags) {
        // Only bit 4 starts a tag. Other packet starts leave a tag in progress untouched.
        if ((flags & 4) != 0) {
            this.reading = true;
            this.startTimeUs = pesTimeUs;
            this.tagSize = 0;
            this.bytesRead = 0;
        }
    }

    @Override
    public void a(com.google.android.exoplayer2.util.u data) {
        if (this.reading) {
            int bytesAvailable = data.a();
            int i;
            if (this.bytesRead < 10) {
                // Copies only what is still needed to complete the header. For example, with 6
                // bytes available and 7 already read, it copies 3.
                i = Math.min(bytesAvailable, 10 - this.bytesRead);
                System.arraycopy(data.a, data.c(), this.id3Header.a, this.bytesRead, i);
                if (this.bytesRead + i == 10) {
                    this.id3Header.e(0);
                    // a valid tag starts with the bytes 'I', 'D', '3'
                    if (73 != this.id3Header.u() || 68 != this.id3Header.u() || 51 != this.id3Header.u()) {
                        com.google.android.exoplayer2.util.o.d("Id3Reader", "Discarding invalid ID3 tag");
                        this.reading = false;
                        return;
                    } else {
                        // Skips three bytes after the identifier and reads the size field. Adding
                        // 10 counts the header itself, so a size of 500 gives a tagSize of 510.
                        this.id3Header.f(3);
                        this.tagSize = this.id3Header.t() + 10;
                    }
                }
            }
            // Never forwards more than the rest of the tag, so trailing bytes in the packet are
            // not written. With 510 in total and 500 read, at most 10 go out.
            i = Math.min(bytesAvailable, this.tagSize - this.bytesRead);
            this.output.sampleData(data, i);
            this.bytesRead += i;
        }
    }
}
