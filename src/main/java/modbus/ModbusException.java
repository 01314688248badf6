package modbus;

/** A failed Modbus request: an exception response, no response in time, or an I/O error. */
public final class ModbusException extends Exception {

  /** Creates one with the given message. */
  public ModbusException(String message) {
    super(message);
  }
}
