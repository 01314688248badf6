/*
 * Accepts only the exact text "true" or "false", case included, and passes the Boolean to the
 * setter. Text such as "True" or "1" throws ValueException.
 */
package xml;

import uk.co.wingpath.util.ValueException;

public final class BooleanElementHandler extends ElementHandler {
  private final Setter setter;

  public BooleanElementHandler(Setter setter) {
    this.setter = setter;
  }

  @Override
  public void endElement(String text) throws ValueException {
    if (!text.equals("true") && !text.equals("false")) {
      throw new ValueException("Must be true or false: '" + text + "'");
    }
    setter.set(Boolean.valueOf(text));
  }
}
