/*
 * Wraps an InputStream and recycles the wrappers through a static pool: obtain, read, then
 * release. The read and skip methods never throw. They store the IOException and return -1 or 0,
 * so a caller that sees end-of-stream must check getException to tell a failure from a real end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {
    /**
     * Shared across threads; every poll and offer synchronizes on this queue.
     */
    private static final Queue<PooledInputStream> POOL = com.bumptech.glide.util.Util.createQueue(0);

    private IOException exception;
    private InputStream stream;

    PooledInputStream() {
    }

    public static PooledInputStream obtain(InputStream other) {
        PooledInputStream result = null;

        synchronized (POOL) {
            result = POOL.poll();
        }

        // An empty pool makes poll return null, so a new wrapper is built instead.
        if (result == null) {
            result = new PooledInputStream();
        }

        result.setStream(other);
        return result;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    void setStream(InputStream other) {
        this.stream = other;
    }

    @Override
    public void close() throws IOException {
        // Closes only the wrapped stream. The wrapper goes back to the pool only through release.
        stream.close();
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    /**
     * Clears the stream and the stored exception before pooling. From then on, any delegating call
     * on this wrapper throws NullPointerException until obtain sets a new stream.
     */
    public void release() {
        exception = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            // A later failure replaces the stored exception, so only the last one is kept.
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            // A failed skip looks like zero bytes skipped.
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read() {
        try {
            return stream.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }
}
