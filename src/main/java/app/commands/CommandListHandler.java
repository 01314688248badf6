/*
 * Parses the children of a commands element: cmd_2 and cmd_6 go to a CommandParser keyed by that
 * name, raw goes to a CommandBuilder, and unknown names return null.
 */
package app.commands;

import xml.ElementHandler;

final class CommandListHandler extends ElementHandler {
  final CommandList list;

  CommandListHandler(CommandList list) {
    this.list = list;
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("cmd_2") || name.equals("cmd_6")) {
      return new CommandParser(name, new CommandAdder(this));
    }
    if (name.equals("raw")) {
      return new CommandBuilder(new CommandAdder(this));
    }
    return null;
  }
}
