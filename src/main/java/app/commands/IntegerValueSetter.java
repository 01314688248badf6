/*
 * Casts the parsed input to Integer and stores it in the owning IntOption's value field.
 */
package app.commands;

import xml.Setter;

final class IntegerValueSetter implements Setter {

  private IntOption owner;

  IntegerValueSetter(IntOption owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.value = (Integer) input;
  }
}
