/*
 * Builds a RawCommand from an XML command element. The name, senddata, comparevalues and result
 * children each get a handler whose setter writes into this builder's fields, and any other child
 * gives null. At the end of the element the builder checks the required fields and passes the
 * finished command to the sink.
 */
package app.commands;

import modbus.ModbusException;
import uk.co.wingpath.util.ValueException;
import xml.BooleanElementHandler;
import xml.BytesElementHandler;
import xml.ElementHandler;
import xml.Setter;
import xml.StringElementHandler;

final class CommandBuilder extends ElementHandler {

  private final Setter sink; // NOPMD
  String name;
  byte[] sendData;
  boolean compareValues;
  byte[] expected;
  ModbusException error;

  CommandBuilder(Setter sink) {
    this.sink = sink;
    name = "";
    sendData = null;
    // Values compare by default unless a comparevalues element says otherwise.
    compareValues = true;
    expected = null;
    error = null;
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("name")) {
      return new StringElementHandler(new CommandNameSetter(this));
    }

    if (name.equals("senddata")) {
      return new BytesElementHandler(new SendDataSetter(this));
    }

    if (name.equals("comparevalues")) {
      return new BooleanElementHandler(new CompareValuesSetter(this));
    }

    if (name.equals("result")) {
      return new ResultHandler(this);
    }

    return null;
  }

  @Override
  public final void endElement(String text) throws ValueException {
    if (!text.equals("")) {
      throw new ValueException("Value not allowed");
    }

    if (name.equals("")) {
      throw new ValueException("<name> missing");
    }

    if (sendData == null) {
      throw new ValueException("<senddata> missing");
    }

    // Both an error result and a missing result leave an empty expected array, so a built command
    // never holds null here.
    if (expected == null || error != null) {
      expected = new byte[0];
    }
    RawCommand command = new RawCommand(name, sendData, compareValues, error, expected);
    sink.set(command);
  }
}
