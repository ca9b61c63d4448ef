/*
 * Callbacks marking when a task starts, reports progress and finishes.
 */
package unnamed;

public interface ProgressListener {

    void onStart();

    void onProgress(float progress);

    void onFinish();
}
