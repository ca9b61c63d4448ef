package unnamed;

/**
 * A thread that calls pollAmplitude() every pollFrequency milliseconds while polling is on.
 * Switching polling off ends the thread after its current round.
 */
public abstract class PollingThread extends Thread {
    private volatile boolean polling;
    private volatile long pollFrequencyMs = 100;

    public void setPollAmplitude(boolean polling) {
        this.polling = polling;
    }

    public void setPollFrequency(int pollFrequencyMs) {
        this.pollFrequencyMs = pollFrequencyMs;
    }

    protected abstract void pollAmplitude();

    @Override
    public void run() {
        while (polling) {
            pollAmplitude();
            try {
                Thread.sleep(pollFrequencyMs);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
