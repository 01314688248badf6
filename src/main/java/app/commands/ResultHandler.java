/*
 * Reads a saved result element: a data child gives the expected bytes and an exception child gives
 * the error. Any other name gets null, so it is refused.
 */
package app.commands;

import xml.BytesElementHandler;
import xml.ElementHandler;

final class ResultHandler extends ElementHandler {
  final CommandBuilder builder;

  ResultHandler(CommandBuilder builder) {
    this.builder = builder;
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("data")) {
      return new BytesElementHandler(new ExpectedSetter(this));
    }
    if (name.equals("exception")) {
      return SimpleResult.createHandler(new ErrorSetter(this));
    }
    return null;
  }
}
