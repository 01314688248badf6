/*
 * Starts from the current settings, so any child that a file leaves out keeps its present value.
 * Nothing is written back until the element ends. The transport name arrives through
 * TransportTypeSetter; host and port come through their handlers, with the port held to 0 to
 * 65535.
 */
package app.commands;

import xml.ElementHandler;
import xml.StringElementHandler;

/** Reads a settings file's connection element, and copies it into the settings at its end. */
final class ConnectionHandler extends ElementHandler {
  final MasterSettings settings;
  String transport;
  private final StringHandler host = new StringHandler();
  private final IntHandler port;

  ConnectionHandler(MasterSettings settings) {
    this.settings = settings;
    transport = settings.transport;
    host.value = settings.host;
    port = new IntHandler(0, 65535, settings.port);
  }

  @Override
  public final ElementHandler getChild(String name) {
    if (name.equals("transport")) {
      return new StringElementHandler(new TransportTypeSetter(this));
    }
    if (name.equals("host")) {
      return host;
    }
    if (name.equals("port")) {
      return port;
    }
    return null;
  }

  @Override
  public final void endElement(String text) {
    // Serial settings are absent from this build, so "serial" leaves the transport as it was.
    if (!transport.equals("serial")) {
      // Any other name is stored unchecked; Connector opens UDP only for udp and TCP for
      // everything else.
      settings.transport = transport;
    }
    settings.host = host.value;
    settings.port = port.value;
  }
}
