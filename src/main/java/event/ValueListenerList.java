package event;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one value, told in the order they were added. */
public final class ValueListenerList {
  // A listener may be added while others are being told.
  private final CopyOnWriteArrayList<ValueListener> listeners = new CopyOnWriteArrayList<>();

  public void addListener(ValueListener listener) {
    listeners.add(listener);
  }

  public void fireValueChanged(Object source, boolean adjusting) {
    ValueEvent e = new ValueEvent(source, adjusting);
    for (ValueListener listener : listeners) {
      listener.valueChanged(e);
    }
  }
}
