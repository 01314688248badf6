// Stand-in for the Modbus device the program talks to: a slave with unit id 1 on TCP and UDP
// (same port), built on j2mod. Discrete inputs 0-15 (every third one on), holding registers 0-15.
package stubs;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.procimg.SimpleDigitalIn;
import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;

public final class StubSlave {
  private final SimpleProcessImage image = new SimpleProcessImage(1);
  private final ModbusSlave tcp;
  private final ModbusSlave udp;

  private StubSlave(int port) throws ModbusException {
    for (int i = 0; i < 16; i++) {
      image.addDigitalIn(new SimpleDigitalIn(i % 3 == 0));
      image.addRegister(new SimpleRegister(0));
    }
    tcp = ModbusSlaveFactory.createTCPSlave(port, 4);
    udp = ModbusSlaveFactory.createUDPSlave(port);
    tcp.addProcessImage(1, image);
    udp.addProcessImage(1, image);
    tcp.open();
    udp.open();
  }

  public static StubSlave start(int port) throws ModbusException {
    return new StubSlave(port);
  }

  public void stop() {
    ModbusSlaveFactory.close(tcp);
    ModbusSlaveFactory.close(udp);
  }

  public static void main(String[] args) throws ModbusException {
    start(Integer.parseInt(args[0]));
  }
}
