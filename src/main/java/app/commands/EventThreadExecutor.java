/*
 * Runs each task later on the Swing event thread, in the order the tasks were submitted.
 */
package app.commands;

import java.awt.EventQueue;
import java.util.concurrent.Executor;

final class EventThreadExecutor implements Executor {
  @Override
  public final void execute(Runnable task) {
    EventQueue.invokeLater(task);
  }
}
