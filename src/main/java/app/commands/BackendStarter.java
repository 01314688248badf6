/*
 * Moves a stopped backend to running. It clears the stopped flag, builds a new thread pool and
 * opens the connector, and fires a state change after each step. If opening fails, it goes back to
 * stopped, hands a StartFailedNotifier to the event executor and reports the error.
 */
package app.commands;

import java.io.IOException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import uk.co.wingpath.util.ThreadPool;

/** Starts the backend. */
final class BackendStarter implements Runnable {
  /** The owning backend. */
  private Backend owner; // NOPMD

  BackendStarter(Backend owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    assert !(owner.running && owner.stopped);
    // Do nothing unless we're stopped
    if (!owner.stopped) {
      return;
    }

    try {
      owner.stopped = false;
      owner.fireStateChanged();

      owner.pool = new ThreadPool(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                              new SynchronousQueue<Runnable>(), "Backend-Pool", owner.exceptionHandler);
      owner.connector.open();
      owner.running = true;
      owner.fireStateChanged();
    } catch (IOException e) {
      // Restoring stopped keeps the rule that the backend leaves this method either running or
      // stopped.
      owner.stopped = true;
      owner.fireStateChanged();
      owner.eventExecutor.execute(new StartFailedNotifier(owner));

      owner.context.getErrorHandler().report(e);
    }
    assert owner.running || owner.stopped;
  }
}
