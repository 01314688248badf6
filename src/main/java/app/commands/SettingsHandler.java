/*
 * Gives each child of a settings element its own reader: connection goes to ConnectionHandler,
 * timeout to an IntElementHandler writing settings.timeout, and logpdus to a
 * BooleanElementHandler. Any other name returns null, which refuses it.
 */
package app.commands;

import xml.BooleanElementHandler;
import xml.ElementHandler;
import xml.IntElementHandler;

final class SettingsHandler extends ElementHandler {
  final MasterSettings settings;

  SettingsHandler(MasterSettings settings) {
    this.settings = settings;
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("connection")) {
      return new ConnectionHandler(settings);
    }
    if (name.equals("timeout")) {
      return new IntElementHandler(1, 3600000, settings.timeout.value,
          new IntegerValueSetter(settings.timeout));
    }
    if (name.equals("logpdus")) {
      return new BooleanElementHandler(new BooleanSettingSetter(this));
    }
    return null;
  }
}
