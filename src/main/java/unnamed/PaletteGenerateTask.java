/*
 * Builds a Palette off the main thread with AsyncTask. doInBackground ignores its Bitmap arguments
 * and calls generate on the stored builder. onPostExecute hands the result, which is null on
 * failure, to the listener on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.graphics.Palette;
import android.util.Log;

class PaletteGenerateTask extends AsyncTask<Bitmap, Void, Palette> {

    final Palette.Builder generator;
    final Palette.PaletteAsyncListener listener;

    PaletteGenerateTask(Palette.Builder generator, Palette.PaletteAsyncListener listener) {
        this.generator = generator;
        this.listener = listener;
    }

    @Override
    protected Palette doInBackground(Bitmap... params) {
        try {
            // The bitmap comes from the builder, not from params.
            return this.generator.generate();
        } catch (Exception e) {
            // The exception is logged rather than rethrown, so the listener receives null instead.
            Log.e("Palette", "Exception thrown during async generate", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Palette colorExtractor) {
        this.listener.onGenerated(colorExtractor);
    }
}
