/*
 * OkHttp request body that streams a file in 2 KB reads and reports progress to an optional
 * listener. Reports are throttled to one per 200 ms, and a final report marked done follows once
 * the whole file is written; on failure, a last not-done report carries the bytes sent so far. The
 * content length is taken from the file size.
 */
package unnamed;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

@Deprecated
public class FileUploadBody extends RequestBody {

    private File file;
    private MediaType contentType;
    private ProgressListener2 listener;

    private Source source;
    private Buffer buffer;

    /**
     * Times in milliseconds; lastProgressTime starts at 0, so the first chunk always triggers a
     * report.
     */
    private long currentTime;
    private long lastProgressTime;

    public FileUploadBody(File file, MediaType contentType, final ProgressListener2 listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        // Each read pulls at most 2048 bytes into the buffer, which is drained to the sink
        // straight after.
        int bufferSize = 2 * 1024;
        long bytesRead = 0;
        long bytesWritten = 0;
        long totalBytes = contentLength();

        try {
            source = Okio.source(file);
            buffer = new Buffer();
            while ((bytesRead = source.read(buffer, bufferSize)) != -1) {
                currentTime = System.currentTimeMillis();
                // Writing exactly bytesRead bytes empties the buffer, so it does not grow across
                // iterations.
                sink.write(buffer, bytesRead);
                bytesWritten += bytesRead;
                // report progress at most every 200 ms
                if (currentTime - lastProgressTime > 200) {
                    lastProgressTime = currentTime;
                    notifyProgress(bytesWritten, totalBytes, false);
                }
            }
            // The done report passes totalBytes as both values, whatever bytesWritten reached.
            notifyProgress(totalBytes, totalBytes, true);
        } catch (Exception e) {
            // completion is not reported; the bytes actually written are reported as not done
            notifyProgress(bytesWritten, totalBytes, false);
        } finally {
            // The source is closed in every case, and a close failure is swallowed so it cannot
            // replace the write outcome.
            if (source != null) {
                try {
                    source.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void notifyProgress(long bytesWritten, long totalBytes, boolean isDone) {
        if (listener != null) {
            listener.onProgress(bytesWritten, totalBytes, isDone);
        }
    }
}
