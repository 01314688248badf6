/*
 * Sends each request as one datagram to host:port. open() resolves the address and creates the
 * socket only once, and close() lets the next open() start afresh.
 */
package modbus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

public final class UdpTransport extends Transport {
  private final String host;
  private final int port;
  private DatagramSocket socket;
  private InetSocketAddress slave;

  public UdpTransport(String host, int port) {
    this.host = host;
    this.port = port;
  }

  @Override
  public void open() throws IOException {
    if (socket == null) {
      slave = new InetSocketAddress(host, port);
      socket = new DatagramSocket();
    }
  }

  @Override
  public void close() {
    if (socket != null) {
      socket.close();
      socket = null;
    }
  }

  @Override
  void write(byte[] frame) throws IOException {
    socket.send(new DatagramPacket(frame, frame.length, slave));
  }

  @Override
  byte[] read(int timeout) throws IOException {
    socket.setSoTimeout(timeout);
    // 260 bytes holds the largest Modbus TCP frame; a longer datagram is cut short.
    DatagramPacket packet = new DatagramPacket(new byte[260], 260);
    socket.receive(packet);
    // Only the received length is kept, so a short datagram yields a short frame.
    return Arrays.copyOf(packet.getData(), packet.getLength());
  }
}
