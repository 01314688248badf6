package app.commands;

import java.io.IOException;

/** The connection interface. */
interface Connection {
  /**
   * Connect the transport.
   *
   * @throws IOException on connection error.
   */
  void connect() throws IOException;

  /** Disconnect the transport. */
  void disconnect();

  /**
   * Check if ready.
   *
   * @return true if ready, else false.
   */
  boolean isReady();

  /**
   * Check if failed.
   *
   * @return true if failed, else false.
   */
  boolean isFailed();
}
