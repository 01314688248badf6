package app.commands;

import modbus.ModbusException;
import uk.co.wingpath.util.ValueException;
import xml.ElementHandler;
import xml.Setter;

/** Reads an exception element's message into a ModbusException. */
final class ExceptionHandler extends ElementHandler {

  private final Setter setter;

  ExceptionHandler(Setter setter) {
    this.setter = setter;
  }

  @Override
  public final void endElement(String text) throws ValueException {
    setter.set(new ModbusException(text));
  }
}
