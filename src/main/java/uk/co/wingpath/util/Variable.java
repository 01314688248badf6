/*
 * A readable, writable value whose changes are announced to ValueListeners.
 */
package uk.co.wingpath.util;

import event.ValueListener;

public interface Variable {
  Object getValue();

  void setValue(Object value);

  void addValueListener(ValueListener listener);
}
