/*
 * Casts the parsed input to Integer and stores it in the owning CountHandler's value field.
 */
package app.commands;

import xml.Setter;

final class IntegerTargetSetter implements Setter {

  private CountHandler owner;

  IntegerTargetSetter(CountHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.value = (Integer) input;
  }
}
