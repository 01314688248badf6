package xml;

import java.io.IOException;

/** Something that writes itself as the contents of an XML element. */
public interface Storable {
  void writeTo(XmlWriter out) throws IOException;
}
