/*
 * When assertions are enabled, check() fails with the current thread's name if it is called off
 * the Swing event thread.
 */
package event;

import java.awt.EventQueue;

/** Checks that Swing state is touched only on the event thread. */
public final class EventThread {
  private EventThread() {
  }

  public static void check() {
    assert EventQueue.isDispatchThread() : Thread.currentThread().getName();
  }
}
