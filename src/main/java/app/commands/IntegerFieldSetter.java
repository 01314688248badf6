package app.commands;

import xml.Setter;

final class IntegerFieldSetter implements Setter {

  private IntHandler owner;

  IntegerFieldSetter(IntHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    Integer value = (Integer) input;
    // Stores the parsed XML integer into the owning handler.
    owner.value = value;
  }
}
