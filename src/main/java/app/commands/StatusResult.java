package app.commands;

import modbus.ModbusException;

/** A status byte and the error if any. */
final class StatusResult implements CommandResult {

  int status;
  ModbusException error;

  @Override
  public final ModbusException getError() {
    return error;
  }
}
