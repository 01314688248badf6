/*
 * Backend holds the state that connecting and running commands share between threads. start() runs
 * BackendStarter on a new thread. stop() clears running, disconnects the current Connection, shuts
 * the pool down, sets stopped and posts a StateDisplay to the event thread. Connector.open()
 * builds a transport, which setTransport() swaps in after closing the old one, and then makes a
 * ConnectedState current. CommandRunner tasks lock the Backend, so they use the one transport in
 * turn. running and stopped are volatile, so a write on one thread is seen on the others.
 */
package app.commands;

import java.util.concurrent.Executor;

import modbus.Tracer;
import modbus.Transport;
import uk.co.wingpath.util.ThreadPool;

/** Connects to the slave and runs commands on its pool: stopped, starting, then running. */
final class Backend {
  volatile boolean running;
  volatile boolean stopped = true;
  ThreadPool pool;
  final Connector connector;
  final Thread.UncaughtExceptionHandler exceptionHandler;
  final Executor eventExecutor;
  final ExecutionContext context;
  final StatusLine statusLine;
  final MasterSettings settings;
  final MonitorPanel monitor;
  final CommandList commands;
  private Connection state;
  Transport transport;

  Backend(MasterSettings settings, CommandList commands, MonitorPanel monitor,
      StatusLine statusLine) {
    this.settings = settings;
    this.commands = commands;
    this.monitor = monitor;
    this.statusLine = statusLine;
    exceptionHandler = monitor;
    eventExecutor = new EventThreadExecutor();
    context = new ExecutionContext(this);
    connector = new Connector(this);
  }

  final void fireStateChanged() {
    eventExecutor.execute(new StateDisplay(this));
  }

  final void changeState(Connection state) {
    this.state = state;
  }

  final void setTransport(Transport transport) {
    // Closing the previous transport first leaves at most one open; null only means none has been
    // set yet.
    if (this.transport != null) {
      this.transport.close();
    }
    this.transport = transport;
  }

  final Tracer getTracer() {
    return monitor;
  }

  /** Starts off the event thread, since connecting may take a while. */
  final void start() {
    new Thread(new BackendStarter(this), "Backend-Starter").start();
  }

  final void stop() {
    running = false;
    // state stays null until a connection has been made, so stopping before any connect skips the
    // disconnect.
    if (state != null) {
      state.disconnect();
    }
    if (pool != null) {
      pool.shutdown();
    }
    stopped = true;
    fireStateChanged();
  }
}
