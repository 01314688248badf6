package app.commands;

import modbus.ModbusException;

/** The outcome of a command. */
interface CommandResult {

  /** @return the error, or null when the command succeeded. */
  ModbusException getError();
}
