/*
 * Maps a parsed transport name to the owning ConnectionHandler's transport string and network
 * flag.
 */
package app.commands;

import xml.Setter;

final class TransportTypeSetter implements Setter {

  private ConnectionHandler owner;

  TransportTypeSetter(ConnectionHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object target) {
    String value = (String) target;

    // Both socket and tcp map to tcp, and both udpsocket and udp map to udp. Each of these turns
    // network use on.
    if (value.equals("socket") || value.equals("tcp")) {
      owner.transport = "tcp";
      owner.settings.useNetwork = true;
    }

    if (value.equals("udpsocket") || value.equals("udp")) {
      owner.transport = "udp";
      owner.settings.useNetwork = true;
    }

    if (value.equals("serial")) {
      owner.transport = "serial";
      // Serial turns network use off only when serial settings exist. An unknown name changes
      // nothing.
      if (owner.settings.serialSettings != null) {
        owner.settings.useNetwork = false;
      }
    }
  }
}
