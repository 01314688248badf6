/*
 * Fires one shared ValueEvent to every registered ValueListener in order. It uses a copy-on-write
 * list, so a listener added during a fire waits for the next event.
 */
package event;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ValueListenerList {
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
