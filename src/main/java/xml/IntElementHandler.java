/*
 * Converts element text to an int in min..max for the Setter, refusing non-numbers and
 * out-of-range values with a ValueException.
 */
package xml;

import uk.co.wingpath.util.ValueException;

/** Reads a decimal int in min..max as an Integer; an empty element gives the default value. */
public final class IntElementHandler extends ElementHandler {
  private final int min;
  private final int max;
  private final int value;
  private final Setter setter;

  public IntElementHandler(int min, int max, int value, Setter setter) {
    this.min = min;
    this.max = max;
    this.value = value;
    this.setter = setter;
  }

  @Override
  public void endElement(String text) throws ValueException {
    // Parsing as long makes text such as 3000000000 fail the range check rather than the parse;
    // empty text keeps the default, which is range-checked too.
    long n = value;
    try {
      n = text.isEmpty() ? n : Long.parseLong(text);
    } catch (NumberFormatException e) {
      throw new ValueException("Not a whole number: '" + text + "'");
    }
    if (n < min || n > max) {
      throw new ValueException("Must be in range " + min + " to " + max + ": " + text);
    }
    setter.set((int) n);
  }
}
