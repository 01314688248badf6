package uk.co.wingpath.util;

import event.ValueListener;

/** A value that tells its listeners when it changes. */
public interface Variable {
  Object getValue();

  void setValue(Object value);

  void addValueListener(ValueListener listener);
}
