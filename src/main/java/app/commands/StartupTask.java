/*
 * Looks up the options' target name in the backend's command list and runs that command through
 * CommandRunner on the current thread.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;

/** Runs the command named at the start, once connected. */
final class StartupTask implements Runnable {
  private final ConnectedState owner;

  StartupTask(ConnectedState owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Backend backend = owner.owner;
    String target = backend.settings.getOptions().getTarget();
    Command command = backend.commands.findByName(target);
    // An unknown name is reported to the monitor, and nothing runs.
    if (command == null) {
      backend.monitor.report(new ValueException("Command '" + target + "' not found"));
      return;
    }
    new CommandRunner(backend, command).run();
  }
}
