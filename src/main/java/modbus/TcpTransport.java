/*
 * Frames requests over one TCP socket that opens lazily and reconnects after close(). read()
 * returns the whole MBAP frame, header included, for Transport to check.
 */
package modbus;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public final class TcpTransport extends Transport {
  private final String host;
  private final int port;
  private Socket socket;

  public TcpTransport(String host, int port) {
    this.host = host;
    this.port = port;
  }

  @Override
  public void open() throws IOException {
    if (socket == null) {
      socket = new Socket(host, port);
    }
  }

  @Override
  public void close() {
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {
        // Dropped either way.
      }
      // Cleared so the next open() connects anew.
      socket = null;
    }
  }

  @Override
  void write(byte[] frame) throws IOException {
    socket.getOutputStream().write(frame);
  }

  @Override
  byte[] read(int timeout) throws IOException {
    socket.setSoTimeout(timeout);
    // DataInputStream keeps no buffer, so wrapping the stream afresh on each read loses no bytes.
    DataInputStream in = new DataInputStream(socket.getInputStream());
    byte[] header = new byte[6];
    in.readFully(header);
    // The header's length field says how many bytes follow it.
    byte[] frame = new byte[6 + word(header, 4)];
    System.arraycopy(header, 0, frame, 0, 6);
    in.readFully(frame, 6, frame.length - 6);
    return frame;
  }
}
