/*
 * Lets one ByteBuffer be read from the start on every fetch by rewinding it to position zero
 * first. The nested factory wraps any given buffer in such a fetcher.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataFetcher2<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer fetchData() {
        ((Buffer) buffer).position(0);

        return buffer;
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    /**
     * Factory for creating {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
     */
    public static class Factory implements DataFetcher2.Factory<ByteBuffer> {

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataFetcher2<ByteBuffer> createFetcher(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
