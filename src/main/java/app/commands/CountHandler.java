/*
 * Parses a count element as an integer from 1 to 2000, passing in the current value, which starts
 * at 1, and stores the result through IntegerTargetSetter.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;
import xml.ElementHandler;
import xml.IntElementHandler;

final class CountHandler extends ElementHandler {
  int value = 1;

  @Override
  public final void endElement(String text) throws ValueException {
    new IntElementHandler(1, 2000, value, new IntegerTargetSetter(this)).endElement(text);
  }
}
