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

  public void write(String tag, String text) throws IOException {
    indent();
    out.write("<" + tag + ">" + escape(text) + "</" + tag + ">\n");
  }

  public void write(String tag, int value) throws IOException {
    write(tag, Integer.toString(value));
  }

  public void write(String tag, boolean value) throws IOException {
    write(tag, Boolean.toString(value));
  }

  /** Writes value's element around what it writes of itself. */
  public void write(String tag, Storable value) throws IOException {
    startElement(tag);
    value.writeTo(this);
    endElement(tag);
  }

  public void write(String tag, NumericValue value, int radix) throws IOException {
    write(tag, value.toString(radix));
  }

  /** Writes bytes as BytesElementHandler reads them: two hex digits each, split by spaces. */
  public void writeData(String tag, byte[] data) throws IOException {
    StringBuilder text = new StringBuilder();
    for (byte b : data) {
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
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
