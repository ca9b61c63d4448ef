package unnamed;

import android.graphics.Bitmap;

/**
 * Drops every bitmap handed to it; nothing is stored or recycled.
 */
class NoOpBitmapTarget extends SimpleBitmapPool {

    @Override
    public void put(Bitmap ignored) {
        // Does nothing: the bitmap is neither pooled nor recycled.
    }
}
