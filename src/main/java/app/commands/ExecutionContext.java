/*
 * Gives a running command access to the Backend, to its settings and to the monitor that takes
 * error reports.
 */
package app.commands;

final class ExecutionContext {
  private final Backend owner;

  ExecutionContext(Backend owner) {
    this.owner = owner;
  }

  final Backend getConnection() {
    return owner;
  }

  final MasterSettings getMasterSettings() {
    return owner.settings;
  }

  final MonitorPanel getErrorHandler() {
    return owner.monitor;
  }
}
