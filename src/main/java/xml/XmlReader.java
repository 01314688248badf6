/*
 * Parses an XML file with SAX, handing the outermost element to the root handler and each nested
 * one to whatever handler its parent's getChild returns. Each handler receives its element's text
 * at the closing tag, and any failure leaves read as one ValueException naming the file and line.
 */
package xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import uk.co.wingpath.util.ValueException;

/** Reads an XML file through a stack of ElementHandlers, one for each open element. */
public final class XmlReader extends DefaultHandler {
  private final String rootName;
  private final ArrayDeque<ElementHandler> handlers = new ArrayDeque<>();
  /**
   * Empty only until the root starts, which is how startElement tells the root apart; after that
   * it has one buffer per entry in handlers.
   */
  private final ArrayDeque<StringBuilder> texts = new ArrayDeque<>();
  private Locator locator;

  private XmlReader(String rootName, ElementHandler root) {
    this.rootName = rootName;
    handlers.push(root);
  }

  public static void read(File file, String rootName, ElementHandler root)
      throws IOException, ValueException {
    XmlReader reader = new XmlReader(rootName, root);
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(file, reader);
    } catch (SAXException e) {
      // A handler's ValueException travels through the parser inside a SAXException.
      String message = e.getException() != null ? e.getException().getMessage() : e.getMessage();
      // The line is where the parser stood when the error arose; a bad value is reported at its
      // closing tag, because handlers act in endElement.
      throw new ValueException(file + ": line " + reader.locator.getLineNumber() + ": " + message);
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      throw new IOException(e);
    }
  }

  @Override
  public void setDocumentLocator(Locator locator) {
    this.locator = locator;
  }

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes)
      throws SAXException {
    // The root is checked by its name, every other element by its parent's handler.
    ElementHandler child = texts.isEmpty()
        ? (name.equals(rootName) ? handlers.pop() : null) : handlers.peek().getChild(name);
    if (child == null) {
      throw new SAXException(new ValueException("Unexpected element <" + name + ">"));
    }
    handlers.push(child);
    texts.push(new StringBuilder());
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // SAX may deliver one element's text in several pieces, so each piece is appended to the
    // innermost open buffer.
    texts.peek().append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    try {
      handlers.pop().endElement(texts.pop().toString().trim());
    } catch (ValueException e) {
      throw new SAXException(e);
    }
  }
}
