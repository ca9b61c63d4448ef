/*
 * Contract that receives an upload progress value and a cancel request.
 */
package unnamed;

public interface CancellableProgress {
    void setProgress(long totalTimeUpload);

    void cancel();
}
