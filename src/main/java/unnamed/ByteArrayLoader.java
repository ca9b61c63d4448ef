/*
 * Glide model loader that turns a byte-array model into another data type through a pluggable
 * decoder. The two nested factories build loaders whose output types are ByteBuffer and
 * InputStream, each handing a decoder object built from itself to the loader. buildLoadData pairs
 * a value built from the array with a fetcher that holds the same array and decoder. The fetcher
 * decodes synchronously when asked and reports the result at once, so cancel and cleanup have no
 * work to do.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    private final ByteDecoder<Data> decoder;

    /**
     * Converts the raw bytes into the output type, and reports that type so the fetcher can expose
     * it through getDataClass.
     */
    public interface ByteDecoder<T> {
        T decode(byte[] model);
        Class<T> getDataClass();
    }

    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new Ud(this));
        }

        @Override
        public void teardown() {
        }
    }

    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new Wd(this));
        }

        @Override
        public void teardown() {
        }
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] data;
        private final ByteDecoder<Data> decoder;

        ByteArrayFetcher(byte[] data, ByteDecoder<Data> decoder) {
            this.data = data;
            this.decoder = decoder;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            // Decoding runs on the calling thread, and the callback fires before loadData returns.
            // There is no error path, so whatever decode returns is handed straight on.
            callback.onDataReady(decoder.decode(data));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // The bytes come from the model itself, so the fetcher always reports a local source.
            return DataSource.LOCAL;
        }
    }

    public ByteArrayLoader(ByteDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public LoadData<Data> buildLoadData(byte[] model, int width, int height, Options options) {
        return new LoadData<>(new Og(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override
    public boolean handles(byte[] model) {
        // Accepts every byte array without inspecting it.
        return true;
    }
}
