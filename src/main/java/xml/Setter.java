/*
 * Receives a converted element value and may refuse it.
 */
package xml;

import uk.co.wingpath.util.ValueException;

public interface Setter {
  void set(Object value) throws ValueException;
}
