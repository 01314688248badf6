package xml;

import uk.co.wingpath.util.ValueException;

/** Takes a value that an element handler has read. */
public interface Setter {
  void set(Object value) throws ValueException;
}
