/*
 * Runnable that hands a stored Typeface to a FontCallback when run, so the result is delivered on
 * whichever thread runs it.
 */
package unnamed;

import android.graphics.Typeface;

class TypefaceResultRunnable implements Runnable {
    final FontResources.FontCallback callback;
    final Typeface typeface;

    TypefaceResultRunnable(FontResources.FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
