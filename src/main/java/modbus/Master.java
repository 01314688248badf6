/*
 * Each call either builds a six-byte request or takes one as given, sends it through the
 * Transport, and checks that the reply matches the request's unit id and function. Transport
 * errors and bad replies become ModbusExceptions. The connection closes after each send unless
 * keepConnected is set, and after each failure unless stayConnected is set.
 */
package modbus;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/** Sends Modbus requests to one slave and moves the data to and from a data source. */
public final class Master {
  private final DataSource model;
  private final Transport transport;
  private final int slaveId;
  private final int timeout;
  private final boolean stayConnected;
  private final boolean keepConnected;
  private final boolean logPdus;

  public Master(DataSource model, Transport transport, int slaveId, int timeout,
      boolean stayConnected, boolean keepConnected, boolean logPdus) {
    this.model = model;
    this.transport = transport;
    this.slaveId = slaveId;
    this.timeout = timeout;
    this.stayConnected = stayConnected;
    this.keepConnected = keepConnected;
    this.logPdus = logPdus;
  }

  public void readDiscreteInputs(int address, int count) throws ModbusException {
    byte[] reply = send(request(2, address, count));
    for (int i = 0; i < count; i++) {
      // Bits come least significant first after the unit id, function and byte count. Input i is
      // at byte 3 + i/8, bit i%8, so i = 10 reads bit 2 of reply[4].
      model.setValue(address + i, reply[3 + i / 8] >> i % 8 & 1);
    }
  }

  public void writeSingleRegister(int address) throws ModbusException {
    byte[] request = request(6, address, (int) model.getValue(address));
    // A normal reply to function 6 repeats the request byte for byte.
    if (!Arrays.equals(send(request), request)) {
      throw fail("Response does not echo the request");
    }
  }

  public byte[] send(byte[] request) throws ModbusException {
    trace("> ", request);
    byte[] reply;
    try {
      reply = transport.transact(request, timeout);
    } catch (SocketTimeoutException e) {
      throw fail("No response");
    } catch (IOException e) {
      throw fail("I/O error: " + e.getMessage());
    } finally {
      if (!keepConnected) {
        transport.close();
      }
    }
    trace("< ", reply);
    // The top bit of the function code is masked off, so an exception reply still matches its
    // request here.
    if (reply.length < 3 || reply[0] != request[0] || (reply[1] & 0x7F) != request[1]) {
      throw fail("Unexpected response");
    }
    if (reply[1] < 0) {
      throw fail("Exception response: code " + (reply[2] & 0xFF));
    }
    return reply;
  }

  private byte[] request(int function, int address, int value) {
    // Big-endian words: slave 1, function 6, address 0x1234 and value 5 give 01 06 12 34 00 05.
    return new byte[] {(byte) slaveId, (byte) function, (byte) (address >> 8), (byte) address,
        (byte) (value >> 8), (byte) value};
  }

  private ModbusException fail(String message) {
    if (!stayConnected) {
      transport.close();
    }
    return new ModbusException(message);
  }

  private void trace(String prefix, byte[] frame) {
    Tracer tracer = model.getTracer();
    if (logPdus && tracer != null) {
      StringBuilder line = new StringBuilder(prefix);
      for (int i = 0; i < frame.length; i++) {
        line.append(i > 0 ? " " : "").append(String.format("%02X", frame[i] & 0xFF));
      }
      tracer.trace(line.toString());
    }
  }
}
