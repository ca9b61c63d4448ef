/*
 * Progress listener whose start, progress and finish callbacks all do nothing, holding the
 * ValueAnimatorWrapper it was built with.
 */
package unnamed;

class EmptyCallback implements ProgressListener {

    final ValueAnimatorWrapper owner;

    EmptyCallback(ValueAnimatorWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onFinish() {
    }
}
