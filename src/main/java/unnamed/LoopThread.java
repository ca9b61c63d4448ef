package unnamed;

/**
 * A thread that calls loop() over and over while it is running; setRunning(false) ends it after
 * the current pass.
 */
public abstract class LoopThread extends Thread {

    private volatile boolean running;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public abstract void loop();

    @Override
    public void run() {
        while (running) {
            loop();
        }
    }
}
