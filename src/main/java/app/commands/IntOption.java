/*
 * A mutable integer shared by reference, so every holder sees what setInt stores.
 */
package app.commands;

final class IntOption {
  Integer value;

  IntOption(int value) {
    this.value = value;
  }

  final Integer getValue() {
    return value;
  }

  final void setInt(int value) {
    this.value = value;
  }
}
