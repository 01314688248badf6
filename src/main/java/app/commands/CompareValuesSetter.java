/*
 * Stores a parsed comparevalues flag in the CommandBuilder; the input must be a Boolean or the
 * cast fails.
 */
package app.commands;

import xml.Setter;

final class CompareValuesSetter implements Setter {
  private final CommandBuilder owner;

  CompareValuesSetter(CommandBuilder owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.compareValues = (Boolean) input;
  }
}
