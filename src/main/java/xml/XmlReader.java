package xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import uk.co.wingpath.util.ValueException;

/** Reads an XML file through a tree of ElementHandlers, one for each open element. */
public final class XmlReader extends DefaultHandler {
  private final String rootName;
  private final Deque<ElementHandler> handlers = new ArrayDeque<>();
  private final Deque<StringBuilder> texts = new ArrayDeque<>();
  private Locator locator;

  private XmlReader(String rootName, ElementHandler root) {
    this.rootName = rootName;
    handlers.push(root);
  }

  /**
   * Reads a file whose root element is rootName.
   *
   * @param file the file.
   * @param rootName the root element's tag.
   * @param root the root element's handler.
   * @throws IOException if the file cannot be read.
   * @throws ValueException if the file is not as the handlers expect, with the line number.
   */
  public static void read(File file, String rootName, ElementHandler root)
      throws IOException, ValueException {
    XmlReader reader = new XmlReader(rootName, root);
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(file, reader);
    } catch (SAXException e) {
      // A ValueException from a handler travels through the parser inside a SAXException.
      int line = reader.locator == null ? 0 : reader.locator.getLineNumber();
      String message = e.getException() instanceof ValueException
          ? e.getException().getMessage() : e.getMessage();
      throw new ValueException(file + ": line " + line + ": " + message);
    } catch (ParserConfigurationException e) {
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
    // The root is checked by its name; every other element by its parent's handler.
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
