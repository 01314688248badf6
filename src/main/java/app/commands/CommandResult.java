/*
 * The outcome of a command; every kind of outcome exposes its Modbus error.
 */
package app.commands;

import modbus.ModbusException;

interface CommandResult {
  ModbusException getError();
}
