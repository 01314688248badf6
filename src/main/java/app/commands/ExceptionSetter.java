/*
 * Stores a parsed exception as the error of the object held by the StatusFieldEditor; the input
 * must be a ModbusException.
 */
package app.commands;

import modbus.ModbusException;
import xml.Setter;

final class ExceptionSetter implements Setter {
  private final StatusFieldEditor owner;

  ExceptionSetter(StatusFieldEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.owner.error = (ModbusException) input;
  }
}
