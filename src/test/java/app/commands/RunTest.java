package app.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import modbus.TcpTransport;
import modbus.Transport;
import modbus.UdpTransport;
import stubs.StubSlave;
import uk.co.wingpath.util.NumericValue;
import uk.co.wingpath.util.ValueException;
import uk.co.wingpath.util.ValueType;
import xml.XmlReader;

/** Runs the jobs against the stand-in slave. */
public final class RunTest {
  private static final int PORT = 15502;
  /** Nothing listens here. */
  private static final int FREE = 15503;
  private static final byte[] INPUTS = {1, 0, 0, 1, 0, 0, 1, 0};
  private static StubSlave slave;

  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();
  private final MasterSettings settings = new MasterSettings();
  private final MonitorPanel monitor = new MonitorPanel();
  private final List<String> log = monitor.getLog();
  private final StatusLine status = new StatusLine();
  private final CommandList commands = new CommandList();
  private final Backend backend = new Backend(settings, commands, monitor, status);
  /** The target command. */
  private final Command in = read(0);

  @BeforeClass
  public static void startSlave() throws Exception {
    slave = StubSlave.start(PORT);
  }

  @AfterClass
  public static void stopSlave() {
    slave.stop();
  }

  @Before
  public void setUp() throws Exception {
    settings.port = PORT;
    settings.getOptions().target = "in";
    EventQueue.invokeAndWait(() -> commands.add(in));
  }

  @Test
  public void runsJobsOverTcpAndUdp() throws Exception {
    settings.timeout.setInt(300);
    assertNotNull(run(read(0), new UdpTransport("localhost", FREE)).getResult().getError());
    settings.option.setValue(true);
    int r = 3;
    for (Transport t : new Transport[] {new TcpTransport("localhost", PORT),
        new UdpTransport("localhost", PORT)}) {
      assertArrayEquals(INPUTS, data(run(read(0), t)));
      assertNotNull(run(read(100), t).getResult().getError());
      assertSame(SimpleResult.OK, run(new WriteRegisterCommand("w", 1, r, ValueType.UINT16, 16,
          new NumericValue(0x1234), null), t).getResult());
      Command back = run(new RawCommand("raw", new byte[] {1, 3, 0, (byte) r, 0, 1}, true, null,
          new byte[] {1, 3, 2, 0x12, 0x35, 0}), t);
      var rows = ((DataResult) back.getResult()).compare((DataResult) back.getInitialResult());
      assertEquals("6 WRONG MISSING", rows.size() + " " + rows.get(4).outcome + " "
          + rows.get(5).outcome);
      assertEquals(String.format("[> 01 06 00 0%1$d 12 34, < 01 06 00 0%1$d 12 34, "
          + "> 01 03 00 0%1$d 00 01, < 01 03 02 12 34]", r), log.toString());
      log.clear();
      r++;
    }
  }

  @Test
  public void readsSettingsFile() throws Exception {
    String[] cases = "udp udp tcp tcp udpsocket udp serial udp socket tcp".split(" ");
    for (int i = 0; i < cases.length; i += 2) {
      load("<connection><transport>" + cases[i] + "</transport><host>h</host><port>7</port>"
          + "</connection><timeout>50</timeout><logpdus>true</logpdus>");
      assertEquals(cases[i + 1] + " h 7 50 true", settings.transport + " " + settings.host + " "
          + settings.port + " " + settings.timeout.value + " " + settings.option.getValue());
    }
    try {
      load("\n<timeout>abc</timeout>");
      fail();
    } catch (ValueException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("line 2"));
    }
  }

  @Test
  public void startsRunsTargetAndStops() throws Exception {
    settings.port = FREE;
    start();
    assertTrue(log.toString(), backend.stopped && log.get(0).startsWith("Error: "));
    status.error("old");
    settings.port = PORT;
    backend.stop();
    start();
    assertTrue(backend.running);
    assertEquals("", ((JLabel) status.getComponent(1)).getText());
    assertArrayEquals(INPUTS, data(in));
    backend.stop();
    assertTrue(log.toString(), log.isEmpty() && backend.transport == null);
  }

  /** Starts the backend; waits until it has run the target or failed. */
  private void start() throws Exception {
    int logged = log.size();
    backend.start();
    for (int i = 0; i < 100 && (log.size() == logged && in.getResult() == in.getInitialResult()
        || !backend.running && !backend.stopped); i++) {
      Thread.sleep(50);
    }
    // The status line is updated on the event thread.
    EventQueue.invokeAndWait(() -> { });
  }

  private void load(String body) throws Exception {
    var file = folder.newFile();
    Files.writeString(file.toPath(), "<settings>" + body + "</settings>");
    XmlReader.read(file, "settings", new SettingsHandler(settings));
  }

  private Command run(Command c, Transport t) throws Exception {
    c.execute(t, backend.context);
    return c;
  }

  private static Command read(int a) {
    return new ReadDiscreteInputsCommand("in", 1, a, 8, false, null, new byte[0]);
  }

  private static byte[] data(Command c) {
    return ((DataResult) c.getResult()).data;
  }
}
