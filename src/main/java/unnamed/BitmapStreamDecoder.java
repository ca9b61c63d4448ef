/*
 * Decodes an InputStream into a Bitmap resource through a BitmapDownsampler, after wrapping the
 * stream so it can be marked and reset and so read failures are recorded. decode builds the chain
 * MarkableInputStream, then PooledInputStream, then MarkEnforcingInputStream, and passes the outer
 * stream to the downsampler together with a DecodeCallback that holds the two inner layers. Once
 * the downsampler returns or throws, the pooled wrapper is released, and the markable wrapper is
 * released too if decode created it.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;

public class BitmapStreamDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final BitmapDownsampler downsampler;
    private final ByteArrayPool byteArrayPool;

    public BitmapStreamDecoder(BitmapDownsampler downsampler, ByteArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return this.downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException {
        // Records whether the markable wrapper was created here; a MarkableInputStream passed in
        // by the caller stays the caller's and is not released below.
        boolean ownsMarkedStream = false;
        MarkableInputStream markedStream;
        if (source instanceof MarkableInputStream) {
            markedStream = (MarkableInputStream)source;
        } else {
            ownsMarkedStream = true;
            markedStream = new MarkableInputStream(source, this.byteArrayPool);
        }

        PooledInputStream pooledStream = PooledInputStream.obtain(markedStream);
        MarkEnforcingInputStream bis = new MarkEnforcingInputStream(pooledStream);
        BitmapStreamDecoder.DecodeCallback callbacks = new BitmapStreamDecoder.DecodeCallback(markedStream, pooledStream);

        try {
            return this.downsampler.decode(bis, width, height, options, callbacks);
        } finally {
            pooledStream.release();
            if (ownsMarkedStream) {
                markedStream.release();
            }

        }
    }

    static class DecodeCallback implements BitmapDownsampler.DecodeCallbacks {
        private final MarkableInputStream stream;
        private final PooledInputStream pooledStream;

        DecodeCallback(MarkableInputStream stream, PooledInputStream pooledStream) {
            this.stream = stream;
            this.pooledStream = pooledStream;
        }

        @Override
        public void release() {
            this.stream.fixMarkLimit();
        }

        @Override
        public void onResourceDecoded(BitmapPool bitmapPool, Bitmap downsampled) {
            // A read error kept by the pooled stream surfaces here: a bitmap decoded from partial
            // data goes back to the pool first, so it is not handed on, and then the IOException
            // propagates.
            IOException exception = this.pooledStream.getException();
            if (exception != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }

                // the checked exception is rethrown without a throws clause
                throw sneakyThrow(exception);
            }
        }

        /**
         * Java infers T as RuntimeException at the call site, so the erased cast lets a checked
         * exception escape; the method never returns, and its return type only lets callers write
         * throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
