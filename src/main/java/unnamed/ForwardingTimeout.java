/*
 * Wraps another Vma and forwards every timeout and deadline call to it, so the wrapper can be
 * redirected at any time by swapping in a new delegate. The delegate is never null, because both
 * the constructor and setDelegate reject null with IllegalArgumentException.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * Forwards calls to a delegate.
 */
public class ForwardingTimeout extends Vma {
  private Vma delegate;

  public ForwardingTimeout(Vma delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  /** Returns the delegate timeout that all methods are forwarded to. */
  public final Vma getDelegate() {
    return delegate;
  }

  /** Replaces the delegate timeout. All method calls are forwarded to {@code delegate}. */
  public final ForwardingTimeout setDelegate(Vma delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
    // Returning this lets calls chain on the wrapper.
    return this;
  }

  @Override public long timeoutNanos() {
    return delegate.timeoutNanos();
  }

  @Override public boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override public long deadlineNanoTime() {
    return delegate.deadlineNanoTime();
  }

  @Override public Vma timeout(long timeout, TimeUnit unit) {
    // Returns whatever the delegate returns, not this wrapper. As a result, calls chained after
    // timeout, deadline, clearTimeout or clearDeadline continue on the delegate.
    return delegate.timeout(timeout, unit);
  }

  @Override public Vma deadline(long duration) {
    return delegate.deadline(duration);
  }

  @Override public Vma clearTimeout() {
    return delegate.clearTimeout();
  }

  @Override public Vma clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override public void throwIfReached() throws InterruptedIOException {
    delegate.throwIfReached();
  }
}
