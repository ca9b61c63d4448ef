/*
 * Glide Encoder that copies an InputStream into a file through a 64 KB buffer borrowed from
 * Glide's ArrayPool. It returns true only when every byte was written and the first close
 * succeeded, and it leaves the input stream open for its caller.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamEncoder implements Encoder<InputStream> {
    private static final String TAG = "StreamEncoder";
    // 64 kb
    private static final int BUFFER_SIZE = 65536;
    private final ArrayPool byteArrayPool;

    public StreamEncoder(ArrayPool byteArrayPool)
    {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(InputStream data, File file, Options options)
    {
        boolean success;
        FileOutputStream fos;
        byte[] buffer;
        buffer = byteArrayPool.get(BUFFER_SIZE, byte[].class);
        success = false;
        fos = null;
        try {
            fos = new FileOutputStream(file);
            int read;
            while((read = data.read(buffer)) != -1)
                fos.write(buffer, 0, read);

            // A close failure here counts as a failed encode. The second close in finally then has
            // no effect on an already closed stream.
            fos.close();
            success = true;
        } catch(IOException e) {
            if(Log.isLoggable(TAG, Log.DEBUG))
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
        } finally {
            if(fos != null)
                try {
                    fos.close();
                } catch(IOException e) { }
            // Runs on every path, so the borrowed buffer always goes back to the pool.
            byteArrayPool.put(buffer);
        }
        return success;
    }
}
