package app.commands;

/** The options given at the start. */
final class Options {
  /** The name of a command to run once connected, or null. */
  String target;

  final String getTarget() {
    return target;
  }
}
