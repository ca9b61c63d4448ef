/*
 * Log file variant whose output is gzip-compressed, with each opened file stream wrapped in a
 * GZIPOutputStream.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipLogFile
extends LogFile {
    public GzipLogFile(Context context, File file, String prefix, String extension) throws IOException {
        super(context, file, prefix, extension);
    }

    @Override
    public OutputStream openOutputStream(File file) {
        try {
            return new GZIPOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            // sneakyThrow always throws, so the IOException reaches callers unwrapped even though
            // this method declares none; the throw keyword only lets the method end without a
            // return.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
