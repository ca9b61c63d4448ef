/*
 * Combines several Glide model loaders into one. Every loader that handles a model contributes a
 * fetcher, and MultiFetcher tries those fetchers in order until one yields data. Failures from
 * each fetcher are gathered into a pooled list and reported together once the last fetcher fails.
 * The combined loader claims a model if any inner loader does.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    private final List<ModelLoader<Model, Data>> modelLoaders;
    private final ObjectPool<List<Throwable>> exceptionListPool;

    MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, ObjectPool<List<Throwable>> exceptionListPool) {
        this.modelLoaders = modelLoaders;
        this.exceptionListPool = exceptionListPool;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, com.bumptech.glide.load.Options options) {
        unnamed.Key key = null;
        int size = this.modelLoaders.size();
        ArrayList fetchers = new ArrayList(size);

        for (int i = 0; i < size; ++i) {
            ModelLoader<Model, Data> modelLoader = this.modelLoaders.get(i);
            if (modelLoader.handles(model)) {
                ModelLoader.LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    // Each successful loader overwrites the key, so the combined load uses the
                    // source key of the last loader that returned LoadData.
                    key = loadData.sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }

        // Returns null when no loader produced LoadData, just as an inner loader would.
        return !fetchers.isEmpty() && key != null
                ? new ModelLoader.LoadData<>(key, new MultiModelLoader.MultiFetcher(fetchers, this.exceptionListPool))
                : null;
    }

    @Override
    public boolean handles(Model model) {
        for (ModelLoader<Model, Data> modelLoader : this.modelLoaders) {
            if (modelLoader.handles(model)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
    }

    static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        private final List<DataFetcher<Data>> fetchers;
        private final ObjectPool<List<Throwable>> exceptionPool;
        private int currentIndex;
        private com.bumptech.glide.Priority priority;
        private DataCallback<? super Data> callback;
        private List<Throwable> exceptions;
        private boolean cancelled;

        MultiFetcher(List<DataFetcher<Data>> fetchers, ObjectPool<List<Throwable>> exceptionPool) {
            this.exceptionPool = exceptionPool;
            NullChecks.checkNotEmpty(fetchers);
            this.fetchers = fetchers;
            this.currentIndex = 0;
        }

        @Override
        public void loadData(com.bumptech.glide.Priority priority, DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // The exception list is acquired only on the first call. Later calls from
            // startNextFetcher reuse it, so errors from all fetchers accumulate in one list.
            if (this.exceptions == null) {
                this.exceptions = this.exceptionPool.acquire();
            }
            // This object is passed as the callback, so results come back through onDataReady and
            // onLoadFailed before reaching the outer callback.
            this.fetchers.get(this.currentIndex).loadData(priority, this);
            // A cancel that arrived while the fetcher was starting is repeated, so the newly
            // started fetcher is cancelled too.
            if (this.cancelled) {
                this.cancel();
            }

        }

        @Override
        public void cleanup() {
            // The list goes back to the pool and the field is cleared, so a later loadData
            // acquires a fresh list.
            if (this.exceptions != null) {
                this.exceptionPool.release(this.exceptions);
            }

            this.exceptions = null;
            for (DataFetcher<Data> fetcher : this.fetchers) {
                fetcher.cleanup();
            }

        }

        @Override
        public void cancel() {
            this.cancelled = true;
            for (DataFetcher<Data> fetcher : this.fetchers) {
                fetcher.cancel();
            }

        }

        @Override
        public Class<Data> getDataClass() {
            // Taken from the first fetcher; the constructor's non-empty check keeps index 0 valid.
            return (this.fetchers.get(0)).getDataClass();
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            return (this.fetchers.get(0)).getDataSource();
        }

        @Override
        public void onDataReady(Data data) {
            // Null data counts as a miss and moves on to the next fetcher without recording an
            // exception.
            if (data != null) {
                this.callback.onDataReady(data);
            } else {
                this.startNextFetcher();
            }

        }

        @Override
        public void onLoadFailed(Exception e) {
            List<Throwable> exceptions = this.exceptions;
            NullChecks.checkNotNull((Object) exceptions);
            exceptions.add(e);
            this.startNextFetcher();
        }

        private void startNextFetcher() {
            if (!this.cancelled) {
                // With three fetchers, currentIndex steps from 0 to 1 to 2; a miss at index 2
                // reports the combined failure instead.
                if (this.currentIndex < this.fetchers.size() - 1) {
                    ++this.currentIndex;
                    this.loadData(this.priority, this.callback);
                } else {
                    NullChecks.checkNotNull((Object) this.exceptions);
                    // The exceptions are copied because the pooled list is released and reused
                    // after cleanup.
                    this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
                }
            }
        }
    }
}
