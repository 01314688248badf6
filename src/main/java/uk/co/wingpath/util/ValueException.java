package uk.co.wingpath.util;

/** A value that was read or typed is not acceptable; the message says why. */
public final class ValueException extends Exception {
  public ValueException(String message) {
    super(message);
  }
}
