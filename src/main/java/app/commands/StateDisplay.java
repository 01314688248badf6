/*
 * Sets the state label, then notifies the command list, then runs the monitor, in that order.
 */
package app.commands;

/** Shows the backend's state in the status line, and the results of its commands. */
final class StateDisplay implements Runnable {
  private final Backend owner;

  StateDisplay(Backend owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MasterSettings s = owner.settings;
    // running wins over stopped, and with neither set the label reads "Starting".
    String text = owner.running
        ? "Connected to " + s.host + ":" + s.port + " (" + s.transport + ")"
        : owner.stopped ? "Stopped" : "Starting";
    owner.statusLine.state.setText(text);
    owner.commands.notifyChanged();
    // A disconnect clears the monitor's log, which its view then shows.
    owner.monitor.run();
  }
}
