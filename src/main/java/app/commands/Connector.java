/*
 * Opens a UDP transport when the setting is exactly udp and a TCP transport otherwise. It then
 * installs the transport in the Backend and makes a ConnectedState current before calling
 * connect(). If open() throws, the Backend keeps its old transport and state.
 */
package app.commands;

import java.io.IOException;

import modbus.TcpTransport;
import modbus.Transport;
import modbus.UdpTransport;

/** Opens the transport that the settings name. */
final class Connector {
  private final Backend owner;

  Connector(Backend owner) {
    this.owner = owner;
  }

  final void open() throws IOException {
    MasterSettings s = owner.settings;
    Transport transport = s.transport.equals("udp")
        ? new UdpTransport(s.host, s.port) : new TcpTransport(s.host, s.port);
    transport.open();
    owner.setTransport(transport);
    ConnectedState state = new ConnectedState(owner);
    owner.changeState(state);
    state.connect();
  }
}
