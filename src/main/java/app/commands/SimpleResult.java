/*
 * Represents a command outcome that has no data: one shared OK instance for success and one
 * instance per error. Results compare and hash by the error's message, and only an error is ever
 * written out.
 */
package app.commands;

import java.io.IOException;
import java.util.Objects;

import modbus.ModbusException;
import xml.ElementHandler;
import xml.Setter;
import xml.Storable;
import xml.XmlWriter;

/** A result that is only an error or none. */
final class SimpleResult implements CommandResult, Storable {
  /**
   * Shared success result; of(null) always returns this instance rather than a new one.
   */
  static final SimpleResult OK = new SimpleResult(null);

  private final ModbusException error;

  private SimpleResult(ModbusException error) {
    this.error = error;
  }

  static SimpleResult of(ModbusException e) {
    return e == null ? OK : new SimpleResult(e);
  }

  /** ModbusException has no equals(), so results compare by message. */
  static String message(ModbusException e) {
    return e == null ? null : e.getMessage();
  }

  @Override
  public final ModbusException getError() {
    return error;
  }

  /**
   * Two errors with the same message are equal, and OK equals OK because both messages are null.
   */
  @Override
  public final boolean equals(Object obj) {
    return obj instanceof SimpleResult
        && Objects.equals(message(error), message(((SimpleResult) obj).error));
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(message(error));
  }

  @Override
  public final void writeTo(XmlWriter out) throws IOException {
    // OK writes nothing.
    if (error != null) {
      writeException(out, error);
    }
  }

  static void writeException(XmlWriter out, ModbusException e) throws IOException {
    out.write("exception", e.getMessage());
  }

  static ElementHandler createHandler(Setter setter) {
    return new ExceptionHandler(setter);
  }
}
