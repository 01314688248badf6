/*
 * Carries the source of a value change and whether it is adjusting; the one-argument constructor
 * makes a final, non-adjusting event.
 */
package event;

import java.util.EventObject;

/** Tells that a value changed; an adjusting event tells of a change still in progress. */
public final class ValueEvent extends EventObject {
  private final boolean adjusting;

  public ValueEvent(Object source) {
    this(source, false);
  }

  public ValueEvent(Object source, boolean adjusting) {
    super(source);
    this.adjusting = adjusting;
  }

  public boolean isAdjusting() {
    return adjusting;
  }
}
