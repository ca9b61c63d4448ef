/*
 * Loads a value of type T from one asset path through a subclass's openData, reports it to the
 * callback, and later releases it through closeData. State flows through cachedData: loadData sets
 * it and cleanup reads it, so cleanup only has something to close after a successful loadData.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetPathFetcher<T> implements Fetcher<T> {
    private final AssetManager assetManager;
    private final String assetPath;
    /**
     * Stays null when openData throws, which makes cleanup return without calling closeData.
     */
    private T cachedData;

    public AssetPathFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(com.bumptech.glide.j priority, Fetcher.Callback<? super T> callback) {
        try {
            cachedData = openData(assetManager, assetPath);
        } catch (IOException e) {
            // Priority 3 is Log.DEBUG, so the stack trace is logged only when debug logging is on
            // for this tag.
            if (Log.isLoggable(TAG, 3)) {
                Log.d(TAG, "Failed to load data from asset manager", e);
            }

            callback.onLoadFailed(e);
            // Returning here keeps onDataReady from also firing after a failure.
            return;
        }

        callback.onDataReady(cachedData);
    }

    @Override
    public com.bumptech.glide.load.a getDataSource() {
        return com.bumptech.glide.load.a.LOCAL;
    }

    /**
     * Nothing to stop, because loadData finishes its work before it returns.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void cleanup() {
        if (cachedData == null) {
            return;
        }

        try {
            // Close failures are swallowed, so cleanup never throws.
            closeData(cachedData);
        } catch (IOException e) {
            // Ignored.
        }
    }

    private static final String TAG = "AssetPathFetcher";

    protected abstract T openData(AssetManager manager, String path) throws IOException;

    protected abstract void closeData(T data) throws IOException;
}
