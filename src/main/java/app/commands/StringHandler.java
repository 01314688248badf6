/*
 * Passes an element's end-tag text to an InternedStringSetter bound to this handler.
 */
package app.commands;

import xml.ElementHandler;

final class StringHandler extends ElementHandler {
  String value = "";

  @Override
  public final void endElement(String text) {
    new InternedStringSetter(this).set(text);
  }
}
