/*
 * Reports a failed Modbus exchange; it carries only a message.
 */
package modbus;

public final class ModbusException extends Exception {
  public ModbusException(String message) {
    super(message);
  }
}
