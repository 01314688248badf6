/*
 * Stores the bytes parsed from a senddata element in the builder; input must be a byte[].
 */
package app.commands;

import xml.Setter;

final class SendDataSetter implements Setter {
  private final CommandBuilder owner;

  SendDataSetter(CommandBuilder owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.sendData = (byte[]) input;
  }
}
