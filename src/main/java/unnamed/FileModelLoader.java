/*
 * Loads a File as a data type chosen by a FileOpener, which also says how that data is opened and
 * closed. buildLoadData pairs a DataKey for the file with a FileDataFetcher; the fetcher opens the
 * file when loadData runs, passes the result or the failure to the callback, and closes an opened
 * value in cleanup. FileLoaderFactory builds loaders that share its one opener, and its two
 * subclasses fix that opener to a ParcelFileDescriptor or an InputStream one.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileModelLoader<Data> implements ModelLoader<File, Data> {

    private final FileModelLoader.FileOpener<Data> fileOpener;

    public FileModelLoader(FileModelLoader.FileOpener<Data> fileOpener) {
        this.fileOpener = fileOpener;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new DataKey(model), new FileModelLoader.FileDataFetcher(model, this.fileOpener));
    }

    @Override
    public boolean handles(File model) {
        // Accepts every File; a missing file shows up only when the fetcher tries to open it.
        return true;
    }

    public interface FileOpener<Data> {
        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;

        void close(Data data) throws IOException;
    }

    private static final class FileDataFetcher<Data> implements DataFetcher<Data> {
        private final File file;
        private final FileModelLoader.FileOpener<Data> opener;
        /**
         * Set by loadData when the open succeeds and read by cleanup; it stays null after a failed
         * open, so cleanup then closes nothing.
         */
        private Data data;

        FileDataFetcher(File file, FileModelLoader.FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            try {
                this.data = this.opener.open(this.file);
            } catch (FileNotFoundException e) {
                // Logs through Log.d only when the "FileLoader" tag is loggable at the level
                // checked, then reports the failure and returns, so onDataReady is not called.
                if (Log.isLoggable("FileLoader", 3)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }

                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(this.data);
        }

        @Override
        public void cleanup() {
            if (this.data != null) {
                try {
                    // An IOException on close is dropped; cleanup has no way to report it.
                    this.opener.close(this.data);
                } catch (IOException ignored) {
                }
            }

        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Data> getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the data is read from a File.
            return DataSource.LOCAL;
        }
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        private final FileModelLoader.FileOpener<Data> opener;

        public FileLoaderFactory(FileModelLoader.FileOpener<Data> opener) {
            this.opener = opener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader, all sharing this factory's opener.
            return new FileModelLoader<>(this.opener);
        }

        @Override
        public final void teardown() {
        }
    }

    public static class ParcelFileDescriptorFactory extends FileModelLoader.FileLoaderFactory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new FileDescriptorOpener());
        }
    }

    public static class StreamFactory extends FileModelLoader.FileLoaderFactory<InputStream> {
        public StreamFactory() {
            super(new FileStreamOpener());
        }
    }
}
