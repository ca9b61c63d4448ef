package unnamed;

/**
 * A thread that calls doWork() every interval milliseconds while it is running; setRunning(false)
 * ends it after the current pass.
 */
public abstract class PeriodicWorker extends Thread {

    private volatile boolean running;
    private volatile long interval = 100L;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public abstract void doWork();

    @Override
    public void run() {
        while (running) {
            doWork();
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
