/*
 * Takes the parsed name string for a CommandBuilder. It rejects an empty string with a
 * ValueException and otherwise stores it as the builder's name.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;
import xml.Setter;

final class CommandNameSetter implements Setter {

  private CommandBuilder owner;

  CommandNameSetter(CommandBuilder owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) throws ValueException {
    String value = (String) input;

    if (value.equals("")) {
      throw new ValueException("Name missing");
    }

    owner.name = value;
  }
}
