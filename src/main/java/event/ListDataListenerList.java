/*
 * Dispatches Swing list-data events to the registered ListDataListeners. Each fire method builds
 * one event and hands it to every listener in registration order.
 */
package event;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class ListDataListenerList {
  /**
   * Copy-on-write iteration walks a snapshot, so a listener added during a fire is first called on
   * the next one. Adding the same listener twice makes it hear each event twice.
   */
  private final CopyOnWriteArrayList<ListDataListener> listeners = new CopyOnWriteArrayList<>();

  public void addListener(ListDataListener listener) {
    listeners.add(listener);
  }

  public void fireContentsChanged(Object source, int index0, int index1) {
    ListDataEvent e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, index0, index1);
    for (ListDataListener listener : listeners) {
      listener.contentsChanged(e);
    }
  }

  public void fireIntervalAdded(Object source, int index0, int index1) {
    ListDataEvent e = new ListDataEvent(source, ListDataEvent.INTERVAL_ADDED, index0, index1);
    for (ListDataListener listener : listeners) {
      listener.intervalAdded(e);
    }
  }

  public void fireIntervalRemoved(Object source, int index0, int index1) {
    ListDataEvent e = new ListDataEvent(source, ListDataEvent.INTERVAL_REMOVED, index0, index1);
    for (ListDataListener listener : listeners) {
      listener.intervalRemoved(e);
    }
  }
}
