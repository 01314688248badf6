/*
 * When an error element ends, its text becomes the message of a new ModbusException, which is
 * handed to the setter.
 */
package app.commands;

import modbus.ModbusException;
import uk.co.wingpath.util.ValueException;
import xml.ElementHandler;
import xml.Setter;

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
