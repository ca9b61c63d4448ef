/*
 * Runs each task synchronously on the calling thread before execute returns.
 */
package unnamed;

import java.util.concurrent.Executor;

class DirectExecutor implements Executor {

  @Override public void execute(Runnable command) {
    command.run();
  }

}
