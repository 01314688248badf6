/*
 * Holds the run options read at startup; only a command name is kept.
 */
package app.commands;

final class Options {
  /** The name of a command to run once connected, or null. */
  String target;

  final String getTarget() {
    return target;
  }
}
