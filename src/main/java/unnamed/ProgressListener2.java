/*
 * Callback that reports a byte count, a total byte count and a done flag.
 */
package unnamed;

@Deprecated
public interface ProgressListener2 {

    void onProgress(long numBytes,
                    long totalBytes,
                    boolean done);
}
