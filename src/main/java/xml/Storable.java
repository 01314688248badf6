/*
 * Implemented by objects that write themselves through an XmlWriter.
 */
package xml;

import java.io.IOException;

public interface Storable {
  void writeTo(XmlWriter out) throws IOException;
}
