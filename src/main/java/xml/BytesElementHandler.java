/*
 * Parses the element's text into bytes and hands the array to the setter.
 */
package xml;

import uk.co.wingpath.util.ValueException;

/** Reads hex bytes split by spaces, such as "01 03 00 00", as a byte[]. */
public final class BytesElementHandler extends ElementHandler {
  private final Setter setter;

  public BytesElementHandler(Setter setter) {
    this.setter = setter;
  }

  @Override
  public void endElement(String text) throws ValueException {
    // Empty text gives a zero-length array. The text must arrive trimmed, or a leading space
    // yields an empty word that fails the hex check.
    String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
    byte[] data = new byte[words.length];
    for (int i = 0; i < words.length; i++) {
      if (!words[i].matches("[0-9a-fA-F]{1,2}")) {
        throw new ValueException("Bad hex byte: '" + words[i] + "'");
      }
      // Values above 127 wrap; for example, "FF" gives -1.
      data[i] = (byte) Integer.parseInt(words[i], 16);
    }
    setter.set(data);
  }
}
