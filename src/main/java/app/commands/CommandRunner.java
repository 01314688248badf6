/*
 * Runs one command on a pool thread against the Backend's transport and context, sends any
 * ValueException to the monitor, and then posts a state refresh.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;

final class CommandRunner implements Runnable {
  private final Backend owner;
  private final Command command;

  CommandRunner(Backend owner, Command command) {
    this.owner = owner;
    this.command = command;
  }

  @Override
  public final void run() {
    // The transport is shared, so one request goes at a time.
    synchronized (owner) {
      try {
        command.execute(owner.transport, owner.context);
      } catch (ValueException e) {
        owner.context.getErrorHandler().report(e);
      }
    }
    // The refresh is fired outside the lock, and it is fired after an error too.
    owner.fireStateChanged();
  }
}
