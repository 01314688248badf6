/*
 * Holds connection and run options with their defaults: TCP to localhost on port 502, a timeout of
 * 1000, PDU logging off and keep connected on. Transport, host and port are plain fields that
 * ConnectionHandler overwrites. The other options are objects handed out by reference, so a change
 * made through a getter is seen by every user.
 */
package app.commands;

import uk.co.wingpath.util.SimpleVariable;
import uk.co.wingpath.util.Variable;

final class MasterSettings {
  String transport = "tcp";
  String host = "localhost";
  int port = 502;
  boolean useNetwork = true;
  /** Always null: this build has no serial ports. */
  Object serialSettings;
  final IntOption timeout = new IntOption(1000);
  final Variable logPdus = new SimpleVariable(false);
  // A failed connection is closed, so the next request opens a fresh one.
  private final Variable stayConnected = new SimpleVariable(false);
  private final Variable keepConnected = new SimpleVariable(true);
  private final Options options = new Options();

  final IntOption getTimeout() {
    return timeout;
  }

  final Variable getStayConnected() {
    return stayConnected;
  }

  final Variable getKeepConnected() {
    return keepConnected;
  }

  final Variable getLogPdus() {
    return logPdus;
  }

  final Options getOptions() {
    return options;
  }
}
