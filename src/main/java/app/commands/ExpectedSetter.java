/*
 * Stores parsed expected bytes in the builder held by its ResultHandler.
 */
package app.commands;

import xml.Setter;

final class ExpectedSetter implements Setter {
  private final ResultHandler owner;

  ExpectedSetter(ResultHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.builder.expected = (byte[]) input;
  }
}
