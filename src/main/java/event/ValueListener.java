/*
 * Callback for ValueEvents; implementations check isAdjusting() to skip changes still in progress.
 */
package event;

import java.util.EventListener;

public interface ValueListener extends EventListener {
  void valueChanged(ValueEvent e);
}
