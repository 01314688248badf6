/*
 * Signals a bad value, such as unreadable element text; it carries only a message.
 */
package uk.co.wingpath.util;

public final class ValueException extends Exception {
  public ValueException(String message) {
    super(message);
  }
}
