/*
 * Runs a wrapped Runnable as a Callable, recording the running thread while it runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TrackedRunnable extends AbstractRunnableTask implements Callable<Void> {
    public TrackedRunnable(Runnable actual) {
        super(actual);
    }

    @Override
    public Void call() {
        runner = Thread.currentThread();
        try {
            runnable.run();
        } finally {
            lazySet(AbstractRunnableTask.FINISHED);
            runner = null;
        }
        return null;
    }
}
