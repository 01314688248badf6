/*
 * Immutable row that pairs an expected and an actual string at an index, with a label and the
 * outcome of comparing them.
 */
package app.commands;

final class ComparisonRow {

  final int index;
  final String expected;
  final String actual;
  final String label;
  final CompareOutcome outcome;

  ComparisonRow(
      int index, String expected, String actual, String label, CompareOutcome outcome) {
    this.index = index;
    this.expected = expected;
    this.actual = actual;
    this.label = label;
    this.outcome = outcome;
  }

}
