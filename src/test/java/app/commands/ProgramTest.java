/*
 * Exercises the command code end to end on the AWT event thread through the OnEventThread rule:
 * commands run over TCP and UDP against a StubSlave opened once on PORT, settings and command
 * files go through XmlReader and XmlWriter, and the command list, command panel and variable table
 * are edited directly. JUnit builds fresh settings, log, list and Backend for every test; FREE is
 * a port the slave leaves unopened, used to force failures.
 */
package app.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import modbus.TcpTransport;
import modbus.Transport;
import modbus.UdpTransport;
import stubs.StubSlave;
import uk.co.wingpath.util.NumericValue;
import uk.co.wingpath.util.ValueException;
import uk.co.wingpath.util.ValueType;
import xml.XmlReader;
import xml.XmlWriter;

/** The program's jobs, run on the event thread, headless, against the stand-in slave. */
public final class ProgramTest implements ListDataListener {
  private static final int PORT = 15502;
  private static final int FREE = 15503;
  private static StubSlave slave;

  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();
  @Rule
  public final TestRule onEventThread = new OnEventThread();
  private final MasterSettings settings = new MasterSettings();
  private final MonitorPanel monitor = new MonitorPanel();
  private final List<String> log = monitor.getLog();
  private final StatusLine status = new StatusLine();
  private final CommandList commands = new CommandList();
  private final Backend backend = new Backend(settings, commands, monitor, status);
  private final StringBuilder events = new StringBuilder();

  @BeforeClass
  public static void startSlave() throws Exception {
    slave = StubSlave.start(PORT);
  }

  @AfterClass
  public static void stopSlave() {
    slave.stop();
  }

  @Test
  public void runsCommandsOverTcpAndUdp() throws Exception {
    settings.timeout.setInt(300);
    // Nothing answers on FREE over UDP, so the read times out.
    assertEquals("No response", run(read(0), new UdpTransport("localhost", FREE)));
    // With PDU logging on, the frames of the write and the raw read are expected in the log at the
    // end of each pass.
    settings.logPdus.setValue(true);
    // The register each pass writes and reads back: 3 over TCP, then 4 over UDP after r++ in the
    // log check.
    int r = 3;
    for (Transport t : new Transport[] {new TcpTransport("localhost", PORT),
        new UdpTransport("localhost", PORT)}) {
      // Slave inputs 8 to 15 read 0 1 0 0 1 0 0 1, since addresses divisible by 3 are on; against
      // these seven expected values, address 14 differs and 15 has none.
      Command in = new ReadDiscreteInputsCommand("in", 1, 8, 8, true, null,
          new byte[] {0, 1, 0, 0, 1, 0, 1});
      assertEquals("14 WRONG 15 EXTRA ", run(in, t));
      // The slave holds only inputs 0 to 15, so address 100 draws a Modbus exception.
      assertTrue(run(read(100), t).startsWith("Exception response"));
      // An empty string means no error and no differing rows.
      assertEquals("", run(new WriteRegisterCommand("w", 1, r, ValueType.UINT16, 16,
          new NumericValue(0x1234), null), t));
      byte[] request = {1, 3, 0, (byte) r, 0, 1};
      // Reading back register r gives 12 34 against the expected 12 35 0, so response byte 4 is
      // wrong and expected byte 5 never arrives.
      assertEquals("4 WRONG 5 MISSING ", run(new RawCommand("raw", request, true, null,
          new byte[] {1, 3, 2, 0x12, 0x35, 0}), t));
      assertEquals(String.format("[> 01 06 00 0%1$d 12 34, < 01 06 00 0%1$d 12 34, "
          + "> 01 03 00 0%1$d 00 01, < 01 03 02 12 34]", r++), log.toString());
      log.clear();
    }
  }

  @Test
  public void readsSettingsFile() throws Exception {
    // Pairs of file text and the transport it should give; for example 'serial' gives udp and
    // 'socket' gives tcp.
    String[] cases = "udp udp tcp tcp udpsocket udp serial udp socket tcp".split(" ");
    for (int i = 0; i < cases.length; i += 2) {
      settings("<connection><transport>" + cases[i] + "</transport><host>h</host><port>7</port>"
          + "</connection><timeout>50</timeout><logpdus>true</logpdus>");
      assertEquals(cases[i + 1] + " h 7 50 true", settings.transport + " " + settings.host + " "
          + settings.port + " " + settings.timeout.value + " " + settings.logPdus.getValue());
    }
    try {
      settings("\n<timeout>abc</timeout>");
      fail();
    } catch (ValueException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("line 2"));
    }
  }

  @Test
  public void startsRunsTargetAndStops() throws Exception {
    Command in = read(0);
    commands.add(in);
    settings.getOptions().target = "in";
    // Against FREE the start fails, leaving the backend stopped with an error as the first log
    // line.
    settings.port = FREE;
    start(in);
    assertTrue(log.toString(), backend.stopped && log.get(0).startsWith("Error: "));
    // The second, successful start must clear this old status message, as checked below.
    status.error("old");
    settings.port = PORT;
    backend.stop();
    start(in);
    assertTrue(backend.running);
    assertEquals("", ((JLabel) status.getComponent(1)).getText());
    // Inputs 0 to 7 on the slave, every third one on, counting from 0.
    assertEquals("[1, 0, 0, 1, 0, 0, 1, 0]",
        java.util.Arrays.toString(((DataResult) in.getResult()).data));
    backend.stop();
    assertTrue(log.toString(), log.isEmpty() && backend.transport == null);
  }

  @Test
  public void loadsAndSavesCommandsFile() throws Exception {
    // The example is in the writer's own format, so saving it gives the same bytes.
    String file = Files.readString(new File("examples/commands.xml").toPath());
    CommandList list = load(file);
    assertEquals("[Read inputs, Write register, Read register]", list.items.toString());
    assertSame(list.get(0), list.getSelection().getValue());
    StringWriter out = new StringWriter();
    XmlWriter w = new XmlWriter(out);
    w.write("commands", list);
    w.close();
    // Saving the loaded list reproduces the file byte for byte.
    assertEquals(file, out.toString());
    assertEquals(list.items, load(file).items);
    refused("<commands>\n<cmd_2></cmd_2></commands>", "line 2: <name> missing");
    refused("<commands><raw><name>r</name></raw></commands>", "line 1: <senddata> missing");
    refused("<commands><cmd_6><name></name></cmd_6></commands>", "line 1: Name missing");
  }

  @Test
  public void editsKeepListInStep() {
    commands.addListDataListener(this);
    Command a = raw("a");
    Command b = raw("b");
    Command c = raw("c");
    commands.add(a);
    commands.add(b);
    commands.add(c);
    commands.getSelection().setValue(b);
    Command b2 = raw("b2");
    commands.replace(b, b2);
    assertSame(b2, commands.getSelection().getValue());
    assertNull(commands.findByName("b"));
    commands.move(0, 0, 0);
    commands.move(0, 0, 3);
    assertEquals("[b2, c, a] 2", commands.items + " " + commands.indexOf(a));
    commands.remove(b2);
    // Removing the selected b2 passes the selection to c, and a moves up to index 1.
    assertEquals(c + " 1", commands.getSelection().getValue() + " " + commands.indexOf(a));
    commands.clear();
    assertNull(commands.findByName("a"));
    // Each entry is type (ListDataEvent 0 changed, 1 added, 2 removed), index0, index1: three
    // adds, 011 for the replace, a remove-add pair per move, 200 for b2 and 201 for the clear.
    assertEquals("100 111 122 011 200 100 200 122 200 201 ", events.toString());
  }

  @Test
  public void editsSelectedCommandInWindow() {
    commands.add(new ReadDiscreteInputsCommand("a", 1, 0, 8, true, null, new byte[0]));
    commands.add(raw("b"));
    CommandPanel panel = new CommandPanel(commands, status);
    panel.nameField.setText("");
    // An empty name is reported as soon as the text changes, without an action event.
    assertEquals("Name missing", ((JLabel) status.getComponent(1)).getText());
    panel.nameField.setText("b");
    panel.nameField.postActionEvent();
    assertEquals("Command 'b' is already defined", ((JLabel) status.getComponent(1)).getText());
    panel.nameField.setText("c");
    panel.nameField.postActionEvent();
    panel.editor.input.field.setText("5");
    panel.editor.input.field.postActionEvent();
    ReadDiscreteInputsCommand c = (ReadDiscreteInputsCommand) commands.findByName("c");
    // Renaming the selected a to c keeps it first and selected, and the editor's field gives it
    // count 5.
    assertEquals("[c, b] c 5", commands.items + " " + commands.getSelection().getValue() + " "
        + c.getCount());
  }

  @Test
  public void refusesLongVariableValue() throws Exception {
    VariableTableModel model = (VariableTableModel) new VariablePanel().table.getModel();
    model.applyEdit("speed", 2, 1);
    assertEquals("3 2 speed", model.getRowCount() + " " + model.getValueAt(2, 0) + " "
        + model.getValueAt(2, 1));
    try {
      // 'é' takes two bytes in UTF-8, so these 128 characters are 256 bytes.
      model.applyEdit("é".repeat(128), 2, 2);
      fail();
    } catch (ValueException e) {
      assertEquals("Value too long: must be < 256 characters", e.getMessage());
    }
  }

  /** Runs c as the backend does; gives its error, or the rows that differ from the expected. */
  private String run(Command c, Transport t) throws Exception {
    c.execute(t, backend.context);
    if (c.getResult().getError() != null) {
      return c.getResult().getError().getMessage();
    }
    String rows = "";
    if (c.getResult() instanceof DataResult) {
      // Rows with outcome NONE matched and are left out, so '' means no error and every row
      // matched.
      for (ComparisonRow row : ((DataResult) c.getResult())
          .compare((DataResult) c.getInitialResult())) {
        rows += row.outcome == CompareOutcome.NONE ? "" : row.label + " " + row.outcome + " ";
      }
    }
    return rows;
  }

  /** Starts the backend; waits until it has run the target or failed. */
  private void start(Command in) throws Exception {
    int logged = log.size();
    backend.start();
    // Polls up to 100 times, 50 ms apart, waiting while nothing new is logged and in keeps its
    // initial result, or while the backend is neither running nor stopped.
    for (int i = 0; i < 100 && (log.size() == logged && in.getResult() == in.getInitialResult()
        || !backend.running && !backend.stopped); i++) {
      Thread.sleep(50);
    }
  }

  private void settings(String body) throws Exception {
    File file = folder.newFile();
    Files.writeString(file.toPath(), "<settings>" + body + "</settings>");
    XmlReader.read(file, "settings", new SettingsHandler(settings));
  }

  private CommandList load(String xml) throws Exception {
    File file = folder.newFile();
    Files.writeString(file.toPath(), xml);
    CommandList list = new CommandList();
    XmlReader.read(file, "commands", list.createEditor());
    return list;
  }

  private void refused(String xml, String reason) throws Exception {
    try {
      load(xml);
      fail(xml);
    } catch (ValueException e) {
      assertEquals(reason, e.getMessage().replaceAll(".*(line)", "$1"));
    }
  }

  private static Command read(int a) {
    return new ReadDiscreteInputsCommand("in", 1, a, 8, false, null, new byte[0]);
  }

  private static Command raw(String name) {
    return new RawCommand(name, new byte[] {1, 3}, true, null, new byte[0]);
  }

  @Override
  public void intervalAdded(ListDataEvent e) {
    contentsChanged(e);
  }

  @Override
  public void intervalRemoved(ListDataEvent e) {
    contentsChanged(e);
  }

  @Override
  public void contentsChanged(ListDataEvent e) {
    // The empty string turns the sum into concatenation; without it type, index0 and index1 would
    // be added as ints.
    events.append(e.getType() + "" + e.getIndex0() + e.getIndex1() + " ");
  }

  /** Runs each test on the event thread, where the command list must be changed. */
  static final class OnEventThread extends Statement implements TestRule, Runnable {
    private Statement base;
    private Throwable failure;

    @Override
    public Statement apply(Statement base, Description description) {
      // Each test gets a fresh statement wrapping its own base, so a failure never carries over
      // between tests.
      OnEventThread statement = new OnEventThread();
      statement.base = base;
      return statement;
    }

    @Override
    public void evaluate() throws Throwable {
      // invokeAndWait blocks until the test body has run on the event thread; its failure is
      // rethrown here so JUnit sees the original error on the test thread.
      EventQueue.invokeAndWait(this);
      if (failure != null) {
        throw failure;
      }
    }

    @Override
    public void run() {
      try {
        base.evaluate();
      } catch (Throwable t) {
        failure = t;
      }
    }
  }
}
