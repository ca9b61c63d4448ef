/*
 * A BitmapPool that stores nothing: returned bitmaps are recycled at once, and every request
 * creates a new bitmap.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

public class SimpleBitmapPool implements BitmapPool {

    /** Nothing is kept, so the pool's size is zero. */
    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public void clearMemory() {

    }

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public void put(Bitmap bitmap) {
        // After put, the bitmap is recycled, so the caller must not draw or read it again.
        bitmap.recycle();
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // A new bitmap is always created, so dirty and clean requests behave the same.
        return get(width, height, config);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
