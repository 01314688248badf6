package xml;

import uk.co.wingpath.util.ValueException;

/** Reads one XML element: its child elements and, at its end tag, its text. */
public abstract class ElementHandler {
  /**
   * Gives the handler of a child element.
   *
   * @param name the child's tag.
   * @return its handler, or null when the element may not hold that child.
   */
  public ElementHandler getChild(String name) {
    return null;
  }

  /**
   * Takes the element's trimmed text at its end tag.
   *
   * @param text the text, "" when there is none.
   * @throws ValueException if the text or the element is not acceptable.
   */
  public void endElement(String text) throws ValueException {
  }
}
