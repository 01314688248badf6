/*
 * A command result holding a status number and an optional error.
 */
package app.commands;

import modbus.ModbusException;

final class StatusResult implements CommandResult {
  int status;
  ModbusException error;

  @Override
  public final ModbusException getError() {
    return error;
  }
}
