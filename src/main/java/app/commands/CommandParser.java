/*
 * Reads one cmd_2 or cmd_6 element and builds its command when the element ends. Child elements
 * fill handlers that start from defaults: slave id 1, address 0 and count 1. result and
 * comparevalues children go to an inner CommandBuilder, whose error, expected and compareValues
 * fields are read at the end. lookupKey picks the kind: cmd_2 gives a ReadDiscreteInputsCommand,
 * and anything else a WriteRegisterCommand.
 */
package app.commands;

import uk.co.wingpath.util.NumericValue;
import uk.co.wingpath.util.ValueException;
import uk.co.wingpath.util.ValueType;
import xml.ElementHandler;
import xml.Setter;
import xml.StringElementHandler;

/** Reads a cmd_2 or cmd_6 element as its writeTo() writes it, and hands the command to sink. */
final class CommandParser extends ElementHandler {
  private final String lookupKey;
  private final Setter sink;
  String name = "";
  /**
   * A child that the file leaves out keeps the default given here.
   */
  private final IntHandler slaveId = new IntHandler(0, 255, 1);
  private final IntHandler address = new IntHandler(0, 65535, 0);
  private final CountHandler count = new CountHandler();
  private final StringHandler type = new StringHandler();
  private final StringHandler radix = new StringHandler();
  private final StringHandler xValue = new StringHandler();

  /**
   * A builder with no sink; it only parses result and comparevalues and holds what they set.
   */
  private final CommandBuilder builder = new CommandBuilder(null);

  CommandParser(String lookupKey, Setter sink) {
    this.lookupKey = lookupKey;
    this.sink = sink;
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("name")) {
      return new StringElementHandler(new NameSetter(this));
    }
    if (name.equals("result") || name.equals("comparevalues")) {
      return builder.getChild(name);
    }
    // The two arrays pair up by position, and an unknown child name falls through to null.
    ElementHandler[] handlers = {slaveId, address, count, type, radix, xValue};
    String[] names = {"slaveid", "address", "count", "type", "radix", "xvalue"};
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name)) {
        return handlers[i];
      }
    }
    return null;
  }

  @Override
  public final void endElement(String text) throws ValueException {
    // The element itself may contain only child elements, with no text of its own.
    if (!text.equals("")) {
      throw new ValueException("Value not allowed");
    }
    if (name.equals("")) {
      throw new ValueException("<name> missing");
    }
    if (lookupKey.equals("cmd_2")) {
      // When the file has no expected data this gives an empty array, so the command never
      // receives null data.
      byte[] data = builder.expected == null ? new byte[0] : builder.expected;
      sink.set(new ReadDiscreteInputsCommand(name, slaveId.value, address.value, count.value,
          builder.compareValues, builder.error, data));
      return;
    }
    ValueType valueType;
    long value;
    try {
      // type must be the exact, case-sensitive name of a ValueType constant; anything else is
      // turned into a ValueException.
      valueType = ValueType.valueOf(type.value);
    } catch (IllegalArgumentException e) {
      throw new ValueException("Bad type: '" + type.value + "'");
    }
    try {
      // writeTo() saves the value in hex whatever its radix.
      value = Long.parseLong(xValue.value, 16);
    } catch (NumberFormatException e) {
      throw new ValueException("Bad value: '" + xValue.value + "'");
    }
    // Radix.getRadix throws for any name other than binary, decimal or hex.
    sink.set(new WriteRegisterCommand(name, slaveId.value, address.value, valueType,
        Radix.getRadix(radix.value), new NumericValue(value), builder.error));
  }
}
