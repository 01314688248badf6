package app.commands;

import java.io.IOException;

/** The Connected state. */
final class ConnectedState implements Connection {

  /** The owning backend. */
  final Backend owner; // NOPMD

  ConnectedState(Backend owner) {
    this.owner = owner;
  }

  /**
   * Check if ready
   *
   * @return true if ready, else false.
   */
  @Override
  public final boolean isReady() {
    // This state always reports ready and never failed.
    return true;
  }

  /**
   * Check if failed.
   *
   * @return true if failed, else false.
   */
  @Override
  public final boolean isFailed() {
    return false;
  }

  @Override
  public final void connect() throws IOException {
    // statusLine may be null. When present, any old message is cleared.
    if (owner.statusLine != null) {
      owner.statusLine.setMessage("");
    }
    owner.fireStateChanged();
    // The startup task runs on the pool only when a target is configured.
    if (owner.settings.getOptions().getTarget() != null) {
      owner.pool.execute(new StartupTask(this));
    }
  }

  @Override
  public final void disconnect() {
    // Clears the monitor log before resetting the state and releasing the transport.
    owner.monitor.getLog().clear();
    owner.changeState(null);
    owner.setTransport(null);
  }
}
