/*
 * Passes element text, trimmed by XmlReader, unchanged to the Setter; an empty element gives ''.
 */
package xml;

import uk.co.wingpath.util.ValueException;

public final class StringElementHandler extends ElementHandler {
  private final Setter setter;

  public StringElementHandler(Setter setter) {
    this.setter = setter;
  }

  @Override
  public void endElement(String text) throws ValueException {
    setter.set(text);
  }
}
