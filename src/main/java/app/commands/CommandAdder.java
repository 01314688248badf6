/*
 * Appends each parsed command to the list held by its CommandListHandler.
 */
package app.commands;

import xml.Setter;

final class CommandAdder implements Setter {
  private final CommandListHandler owner;

  CommandAdder(CommandListHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.list.add((Command) input);
  }
}
