/*
 * Parses an integer element held to min through max, passing in the current value, and stores the
 * result back in value through IntegerFieldSetter.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;
import xml.ElementHandler;
import xml.IntElementHandler;

final class IntHandler extends ElementHandler {
  private final int min;
  private final int max;
  int value;

  IntHandler(int min, int max, int value) {
    this.min = min;
    this.max = max;
    this.value = value;
  }

  @Override
  public final void endElement(String text) throws ValueException {
    new IntElementHandler(min, max, value, new IntegerFieldSetter(this)).endElement(text);
  }
}
