/*
 * Holds a Handler on the main looper together with the store, cache and key passed to the
 * constructor. All four fields are final.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class RequestHelper {
    /**
     * Messages posted here run on the main thread, whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MemoryStore loader;
    private final BitmapStore cache;
    private final com.bumptech.glide.load.b key;

    public RequestHelper(MemoryStore loader, BitmapStore cache, com.bumptech.glide.load.b key) {
        this.loader = loader;
        this.cache = cache;
        this.key = key;
    }
}
