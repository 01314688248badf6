package app.commands;

import xml.ElementHandler;

/** Keeps the text of its element; "" until the element is read. */
final class StringHandler extends ElementHandler {

  String value = "";

  @Override
  public final void endElement(String text) {
    new InternedStringSetter(this).set(text);
  }
}
