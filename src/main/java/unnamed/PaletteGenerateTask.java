package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class PaletteGenerateTask extends AsyncTask<Bitmap, Void, Palette> {

    final Palette.PaletteBuilder generator;
    final Palette.PaletteListener listener;

    PaletteGenerateTask(Palette.PaletteBuilder generator, Palette.PaletteListener listener) {
        this.generator = generator;
        this.listener = listener;
    }

    @Override
    protected Palette doInBackground(Bitmap... params) {
        try {
            return this.generator.build();
        } catch (Exception e) {
            Log.e("Palette", "Exception thrown during async generate", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Palette colorExtractor) {
        this.listener.onGenerated(colorExtractor);
    }
}
