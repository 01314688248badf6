/*
 * By default, refuses every child element and ignores the end-tag text; subclasses override either
 * or both.
 */
package xml;

import uk.co.wingpath.util.ValueException;

/** Reads one XML element: its child elements and, at its end tag, its trimmed text. */
public abstract class ElementHandler {
  /** Gives a child's handler; null means the element may not hold that child. */
  public ElementHandler getChild(String name) {
    return null;
  }

  public void endElement(String text) throws ValueException {
  }
}
