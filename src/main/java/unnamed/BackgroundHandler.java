/*
 * Runs submitted tasks one at a time on a HandlerThread that is started on first use and can be
 * shut down once idle. enqueue, holding monitor, creates the thread and Handler if needed, removes
 * any pending what-0 message and posts the task as a what-1 message. runAndDelay runs a task and
 * re-arms a single what-0 message delayMs later, and stop quits the thread only while no what-1
 * message is waiting. post returns results on the caller's thread, while call blocks for at most
 * maxMs.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BackgroundHandler {
    private Handler.Callback callback = new BackgroundHandlerCallback(this);
    private final int delayMs;
    private final String name;
    private final int priority;
    /**
     * Guards thread and handler; enqueue, runAndDelay and stop all take it, so starting and
     * quitting the thread never interleave.
     */
    private final Object monitor = new Object();
    private Handler handler;
    private HandlerThread thread;
    /**
     * Goes up each time enqueue creates a thread, so it grows again after every stop.
     */
    private int startCount;

    public interface ResultCallback<T> {
        void onResult(T t);
    }

    public BackgroundHandler(String name, int priority, int delayMs) {
        this.name = name;
        this.priority = priority;
        this.delayMs = delayMs;
        this.startCount = 0;
    }

    private void enqueue(Runnable runnable) {
        synchronized (this.monitor) {
            if (this.thread == null) {
                this.thread = new HandlerThread(this.name, this.priority);
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper(), this.callback);
                this.startCount++;
            }
            // Removing the pending what-0 message first means new work cancels the delayed message
            // that runAndDelay armed.
            this.handler.removeMessages(0);
            this.handler.sendMessage(this.handler.obtainMessage(1, runnable));
        }
    }

    public <T> void post(Callable<T> callable, ResultCallback<T> resultCallback) {
        // The no-argument Handler binds to the calling thread's Looper, so post must be called
        // from a thread that has one.
        Handler resultHandler = new Handler();
        enqueue(new PostResultRunnable(this, callable, resultHandler, resultCallback));
    }

    /**
     * Returns the callable's value, or throws InterruptedException("timeout") when time runs out;
     * for example, maxMs 500 allows at most 500,000,000 ns of waiting in total.
     */
    public <T> T call(Callable<T> callable, int maxMs) throws InterruptedException {
        ReentrantLock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        AtomicReference<T> ref = new AtomicReference();
        AtomicBoolean isRunning = new AtomicBoolean(true);
        enqueue(new BlockingCallRunnable(this, ref, callable, lock, isRunning, condition));
        lock.lock();
        try {
            // If the task has already finished by the time the lock is taken, its result is
            // returned without waiting.
            if (!isRunning.get()) {
                T t = ref.get();
                return t;
            }
            long remainingNs = TimeUnit.MILLISECONDS.toNanos((long) maxMs);
            do {
                try {
                    // awaitNanos returns the time still left, so early wake-ups keep the overall
                    // bound instead of restarting it.
                    remainingNs = condition.awaitNanos(remainingNs);
                } catch (InterruptedException e) {
                }
                if (!isRunning.get()) {
                    T t = ref.get();
                    return t;
                }
            } while (remainingNs > 0);
            throw new InterruptedException("timeout");

        } finally {
            lock.unlock();
        }
    }

    final void runAndDelay(Runnable runnable) {
        runnable.run();
        synchronized (this.monitor) {
            // At most one what-0 message stays pending, and each run pushes it back by another
            // delayMs.
            this.handler.removeMessages(0);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(0), (long) this.delayMs);
        }
    }

    /**
     * The thread must already be started, because handler is read without a null check.
     */
    final void stop() {
        synchronized (this.monitor) {
            // A waiting task keeps the thread alive; after quitting, both fields are cleared so
            // the next enqueue starts a fresh thread.
            if (this.handler.hasMessages(1)) {
                return;
            }
            this.thread.quit();
            this.thread = null;
            this.handler = null;
        }
    }
}
