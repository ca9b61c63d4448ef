/*
 * Adapts a RealBufferedSource to InputStream. Reads are served from the parent's buffer. When that
 * buffer is empty, it is first refilled with up to 8192 bytes from the underlying source. Once the
 * parent is closed, every read and available() call throws IOException("closed"), and close() is
 * passed on to the parent.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

class BufferedSourceInputStream extends InputStream {
    final RealBufferedSource bufferedSource;

    BufferedSourceInputStream(RealBufferedSource bufferedSource) {
        this.bufferedSource = bufferedSource;
    }

    @Override
    public int available() throws IOException {
        RealBufferedSource parent = this.bufferedSource;
        if (!parent.closed) {
            // Counts only bytes already buffered, not those still in the source. The long size is
            // capped at Integer.MAX_VALUE to fit the int return.
            return (int) Math.min(parent.buffer.size, 2147483647L);
        }
        throw new IOException("closed");
    }

    @Override
    public void close() throws IOException {
        this.bufferedSource.close();
    }

    @Override
    public int read() throws IOException {
        RealBufferedSource parent = this.bufferedSource;
        if (!parent.closed) {
            Buffer buffer = parent.buffer;
            // A refill happens only on an empty buffer. A source result of -1 is passed back as
            // end of stream.
            if (buffer.size == 0 && parent.source.read(buffer, 8192) == -1) {
                return -1;
            }
            // Masking with 0xff turns the signed byte into 0..255, so a data byte of -1 reads as
            // 255 and cannot be mistaken for end of stream.
            return this.bufferedSource.buffer.readByte() & 0xff;
        }
        throw new IOException("closed");
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) throws IOException {
        RealBufferedSource parent = this.bufferedSource;
        if (!parent.closed) {
            // The array bounds are checked before any refill, so bad arguments never consume
            // source data.
            Util.checkOffsetAndCount((long) data.length, (long) offset, (long) byteCount);
            RealBufferedSource current = this.bufferedSource;
            Buffer buffer = current.buffer;
            if (buffer.size == 0 && current.source.read(buffer, 8192) == -1) {
                return -1;
            }
            // May return fewer than byteCount bytes: only what the buffer holds after at most one
            // refill.
            return this.bufferedSource.buffer.read(data, offset, byteCount);
        }
        throw new IOException("closed");
    }

    @Override
    public String toString() {
        return this.bufferedSource + ".inputStream()";
    }
}
