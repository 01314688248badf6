/*
 * Holds one value and tells listeners of each real change with a non-adjusting event. Null is a
 * valid value, compared through Objects.equals.
 */
package uk.co.wingpath.util;

import java.util.Objects;

import event.ValueEvent;
import event.ValueListener;
import event.ValueListenerList;

public final class SimpleVariable implements Variable {
  private Object value;
  private final ValueListenerList listeners;

  public SimpleVariable(Object value) {
    this.value = value;
    listeners = new ValueListenerList();
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public void setValue(Object value) {
    // Storing an equal value fires nothing, so listeners that set it back do not loop.
    if (!Objects.equals(this.value, value)) {
      this.value = value;
      // Listeners run after the new value is stored, so getValue() called inside them sees it.
      listeners.fireValueChanged(this, false);
    }
  }

  @Override
  public void addValueListener(ValueListener listener) {
    listeners.addListener(listener);
  }
}
