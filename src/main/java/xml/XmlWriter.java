/*
 * Streams an XML document to a Writer: the constructor writes the declaration, startElement and
 * endElement bracket nested elements, and the write methods emit leaf elements. depth, raised and
 * lowered by the bracket calls, sets the two-space indent, so every start needs a matching end
 * before close.
 */
package xml;

import java.io.IOException;
import java.io.Writer;

import uk.co.wingpath.util.NumericValue;

/** Writes an indented XML document, one element a line, its text escaped. */
public final class XmlWriter {
  private final Writer out;
  private int depth;

  public XmlWriter(Writer out) throws IOException {
    this.out = out;
    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
  }

  public void startElement(String tag) throws IOException {
    indent();
    out.write("<" + tag + ">\n");
    depth++;
  }

  public void endElement(String tag) throws IOException {
    depth--;
    indent();
    out.write("</" + tag + ">\n");
  }

  /** Writes a String, int or boolean as the element's text. */
  public void write(String tag, Object value) throws IOException {
    indent();
    out.write("<" + tag + ">" + escape(String.valueOf(value)) + "</" + tag + ">\n");
  }

  public void write(String tag, Storable value) throws IOException {
    startElement(tag);
    value.writeTo(this);
    endElement(tag);
  }

  public void write(String tag, NumericValue value, int radix) throws IOException {
    write(tag, value.toString(radix));
  }

  public void writeData(String tag, byte[] data) throws IOException {
    StringBuilder text = new StringBuilder();
    for (byte b : data) {
      // Each byte becomes two upper-case hex digits separated by spaces, e.g. {1, -1} gives "01
      // FF"; an empty array gives an empty element.
      text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
    }
    write(tag, text.toString());
  }

  public void close() throws IOException {
    out.close();
  }

  private void indent() throws IOException {
    for (int i = 0; i < depth; i++) {
      out.write("  ");
    }
  }

  private static String escape(String text) {
    // & is replaced first so the ampersands added for < and > are not escaped a second time.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
