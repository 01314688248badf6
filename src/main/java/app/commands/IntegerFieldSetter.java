/*
 * Casts the parsed input to Integer and stores it in the owning IntHandler's value field.
 */
package app.commands;

import xml.Setter;

final class IntegerFieldSetter implements Setter {

  private IntHandler owner;

  IntegerFieldSetter(IntHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.value = (Integer) input;
  }
}
