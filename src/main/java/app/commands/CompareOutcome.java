/*
 * Kinds of comparison result: none, missing, extra or wrong.
 */
package app.commands;

enum CompareOutcome {
  NONE,
  MISSING,
  EXTRA,
  WRONG,
  ;
}
