/*
 * Stores a parsed ModbusException in the error field of the owning ResultHandler's builder.
 */
package app.commands;

import modbus.ModbusException;
import xml.Setter;

final class ErrorSetter implements Setter {

  private ResultHandler owner;

  ErrorSetter(ResultHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.builder.error = (ModbusException) input;
  }
}
