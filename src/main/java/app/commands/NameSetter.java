/*
 * Takes a parsed name string for a CommandParser. It rejects an empty string with a ValueException
 * and otherwise stores it as the parser's name.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;
import xml.Setter;

final class NameSetter implements Setter {

  private CommandParser owner;

  NameSetter(CommandParser owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object target) throws ValueException {
    String value = (String) target;

    if (value.equals("")) {
      throw new ValueException("Name missing");
    }

    owner.name = value;
  }
}
