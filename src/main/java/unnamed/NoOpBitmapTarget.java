package unnamed;

import android.graphics.Bitmap;

/**
 * Drops every bitmap handed to it; nothing is stored or recycled.
 */
class NoOpBitmapTarget extends SimpleBitmapPool {

    @Override
    public void handleBitmap(Bitmap ignored) {
        // Do nothing.
    }
}
