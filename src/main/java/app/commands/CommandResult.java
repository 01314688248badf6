package app.commands;

import modbus.ModbusException;

interface CommandResult {
  /** @return the error, or null when the command succeeded. */
  ModbusException getError();
}
