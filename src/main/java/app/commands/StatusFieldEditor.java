/*
 * Handles the children of a status result element. The status child is read as an integer between
 * 0 and 0xFF, and the exception child goes to SimpleResult's handler. Any other name gives null.
 */
package app.commands;

import xml.ElementHandler;
import xml.IntElementHandler;

final class StatusFieldEditor extends ElementHandler {

  final StatusResult owner; // NOPMD

  StatusFieldEditor(StatusResult owner) {
    this.owner = owner;
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("status")) {
      return new IntElementHandler(0, 0xFF, owner.status, new StatusSetter(this));
    }

    if (name.equals("exception")) {
      return SimpleResult.createHandler(new ExceptionSetter(this));
    }

    return null;
  }
}
