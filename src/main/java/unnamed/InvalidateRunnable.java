/*
 * Invalidates the drawable: it first flags the invalidation as pending and then clears the
 * scheduled flag once invalidateSelf returns.
 */
package unnamed;

class InvalidateRunnable implements Runnable {
  final InvalidatingDrawable drawable;

  InvalidateRunnable(InvalidatingDrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void run() {
    drawable.invalidatePending = true;
    drawable.invalidateSelf();
    drawable.scheduled = false;
  }
}
