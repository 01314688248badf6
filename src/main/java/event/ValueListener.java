package event;

import java.util.EventListener;

/** Hears of changed values. */
public interface ValueListener extends EventListener {
  void valueChanged(ValueEvent e);
}
