/*
 * An immutable retry step: nextRetry and reset return new instances instead of changing this one.
 * getDelayMillis asks the DelayProvider for the delay at the current retry count.
 */
package unnamed;

public class RetryState {
    private final int retryCount;
    private final DelayProvider delayProvider;
    private final Key policy;

    public RetryState(final DelayProvider delayProvider, final Key policy) {
        // A fresh state starts at retry count zero, and reset builds this same state.
        this(0, delayProvider, policy);
    }

    public long getDelayMillis() {
        return delayProvider.getDelayMillis(retryCount);
    }

    public RetryState reset() {
        return new RetryState(delayProvider, policy);
    }

    public RetryState nextRetry() {
        return new RetryState(retryCount + 1, delayProvider, policy);
    }

    public RetryState(final int retryCount, final DelayProvider delayProvider, final Key policy) {
        this.retryCount = retryCount;
        this.delayProvider = delayProvider;
        this.policy = policy;
    }
}
