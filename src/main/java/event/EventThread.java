package event;

import java.awt.EventQueue;

/** Checks that Swing state is touched only on the event thread. */
public final class EventThread {
  private EventThread() {
  }

  /** Asserts that the caller runs on Swing's event thread. */
  public static void check() {
    assert EventQueue.isDispatchThread() : Thread.currentThread().getName();
  }
}
