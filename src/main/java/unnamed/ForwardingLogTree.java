/*
 * Fans each log call out to every tree in the shared Logger.trees list, in iteration order,
 * passing the message, arguments and throwable on unchanged.
 */
package unnamed;

final class ForwardingLogTree extends Logger.LogTree {
  @Override public void logVerbose(String message, Object... args) {
    // The list is iterated directly, so an exception from one tree stops the trees after it from
    // receiving that message.
    for (Logger.LogTree tree : Logger.trees) {
      tree.logVerbose(message, args);
    }
  }

  @Override public void logInfo(String message, Object... args) {
    for (Logger.LogTree tree : Logger.trees) {
      tree.logInfo(message, args);
    }
  }

  @Override public void logDebug(String message, Object... args) {
    for (Logger.LogTree tree : Logger.trees) {
      tree.logDebug(message, args);
    }
  }

  @Override public void logErrorWithThrowable(Throwable t, String message, Object... args) {
    for (Logger.LogTree tree : Logger.trees) {
      tree.logErrorWithThrowable(t, message, args);
    }
  }

  @Override public void logWarningWithThrowable(Throwable t, String message, Object... args) {
    for (Logger.LogTree tree : Logger.trees) {
      tree.logWarningWithThrowable(t, message, args);
    }
  }

  /**
   * Throwable-only calls are forwarded as throwable-only; no message is added.
   */
  @Override public void logError(Throwable t) {
    for (Logger.LogTree tree : Logger.trees) {
      tree.logError(t);
    }
  }

  @Override public void logWarning(Throwable t) {
    for (Logger.LogTree tree : Logger.trees) {
      tree.logWarning(t);
    }
  }

  @Override protected void logUnsupported(int priority, String message, String tag, Throwable t) {
    // Every public log method above forwards to the registered trees, so this is never expected to run.
    throw new AssertionError("Missing override for log method.");
  }
}
