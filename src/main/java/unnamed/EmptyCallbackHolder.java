/*
 * Implements the progress listener with empty start, progress and finish callbacks, and keeps the
 * animator it is given in a field.
 */
package unnamed;

class EmptyCallbackHolder implements ProgressListener {

    final InterpolatedAnimator target;

    EmptyCallbackHolder(InterpolatedAnimator source) {
        target = source;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(float fraction) {

    }

    @Override
    public void onFinish() {

    }
}
