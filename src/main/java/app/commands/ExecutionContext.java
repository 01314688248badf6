package app.commands;

/** What a running command needs of the program. */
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
