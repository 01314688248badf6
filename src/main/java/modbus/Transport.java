/*
 * Subclasses move raw frames. transact() adds the MBAP header, matches the reply by transaction
 * id, and strips the header again.
 */
package modbus;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/** Carries requests (unit id + PDU) to a slave inside a Modbus TCP (MBAP) header. */
public abstract class Transport {
  /**
   * Kept across calls and closes; it counts up to 65535 and then wraps to 0.
   */
  private int transactionId;

  public abstract void open() throws IOException;

  public abstract void close();

  abstract void write(byte[] frame) throws IOException;

  abstract byte[] read(int timeout) throws IOException;

  /** Sends a request and gives the response (unit id + PDU), opening the connection first. */
  public final byte[] transact(byte[] request, int timeout) throws IOException {
    open();
    transactionId = (transactionId + 1) & 0xFFFF;
    // Header: the transaction id, protocol 0, then the byte count of unit id plus PDU. A 6-byte
    // request makes a 12-byte frame.
    write(ByteBuffer.allocate(6 + request.length).putShort((short) transactionId)
        .putShort((short) 0).putShort((short) request.length).put(request).array());
    while (true) {
      byte[] reply = read(timeout);
      // Eight bytes covers the header, unit id and function; the length word must match the bytes
      // actually read.
      if (reply.length < 8 || word(reply, 2) != 0 || word(reply, 4) != reply.length - 6) {
        throw new IOException("Bad MBAP header");
      }
      // A reply to an earlier request that timed out is skipped.
      if (word(reply, 0) == transactionId) {
        return Arrays.copyOfRange(reply, 6, reply.length);
      }
    }
  }

  static int word(byte[] data, int offset) {
    // Unsigned big-endian 16-bit word; for example, bytes 01 02 give 258.
    return (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
  }
}
