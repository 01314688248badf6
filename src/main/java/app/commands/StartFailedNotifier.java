/*
 * When run, shows a red "Start failed: cannot connect to host:port" message built from the
 * backend's current settings.
 */
package app.commands;

final class StartFailedNotifier implements Runnable {
  private final Backend owner;

  StartFailedNotifier(Backend owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MasterSettings s = owner.settings;
    owner.statusLine.error("Start failed: cannot connect to " + s.host + ":" + s.port);
  }
}
