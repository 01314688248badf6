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

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import modbus.ModbusException;
import uk.co.wingpath.util.ValueException;
import xml.XmlReader;
import xml.XmlWriter;

public final class CommandsTest {
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  @Rule
  public final TestRule onEventThread = new OnEventThread();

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
    assertEquals(file, out.toString());
    assertEquals(list.items, load(out.toString()).items);
  }

  @Test
  public void refusesCommandWithoutNameOrSendData() throws Exception {
    assertRefused("<commands>\n<cmd_2></cmd_2></commands>", "line 2: <name> missing");
    assertRefused("<commands><raw><name>r</name></raw></commands>", "line 1: <senddata> missing");
    assertRefused("<commands><cmd_6><name></name></cmd_6></commands>", "line 1: Name missing");
  }

  @Test
  public void editsKeepListInStep() {
    CommandList list = new CommandList();
    StringBuilder events = new StringBuilder();
    list.addListDataListener(new Recorder(events));
    Command a = raw("a");
    Command b = raw("b");
    Command c = raw("c");
    list.add(a);
    list.add(b);
    list.add(c);
    list.getSelection().setValue(b);
    Command b2 = raw("b2");
    list.replace(b, b2);
    assertSame(b2, list.getSelection().getValue());
    assertNull(list.findByName("b"));
    list.move(0, 0, 0);
    list.move(0, 0, 3);
    assertEquals("[b2, c, a] 2", list.items + " " + list.indexOf(a));
    list.remove(b2);
    assertSame(c, list.getSelection().getValue());
    assertEquals(1, list.indexOf(a));
    list.clear();
    assertNull(list.findByName("a"));
    assertEquals("100 111 122 011 200 100 200 122 200 201 ", events.toString());
  }

  @Test
  public void comparesReceivedWithExpectedData() {
    Command in = new ReadDiscreteInputsCommand("i", 1, 100, 3, true, null, new byte[] {1, 0, 1});
    DataResult expected = (DataResult) in.getInitialResult();
    assertSame(expected, in.getResult());
    StringBuilder s = new StringBuilder();
    for (ComparisonRow r : new DataResult(in, new byte[] {1, 1, 1, 0}, null).compare(expected)) {
      s.append(r.label + r.outcome + r.expected + r.actual + " ");
    }
    DataResult none = new DataResult(in, new byte[0], new ModbusException("No response"));
    ComparisonRow missing = none.compare(expected).get(0);
    assertEquals("100NONE0101 101WRONG0001 102NONE0101 103EXTRA00 100MISSING01",
        s + "" + missing.label + missing.outcome + missing.expected + missing.actual);
  }

  private CommandList load(String xml) throws Exception {
    File file = folder.newFile();
    Files.writeString(file.toPath(), xml);
    CommandList list = new CommandList();
    XmlReader.read(file, "commands", list.createEditor());
    return list;
  }

  private void assertRefused(String xml, String reason) throws Exception {
    try {
      load(xml);
      fail(xml);
    } catch (ValueException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith(reason));
    }
  }

  private static Command raw(String name) {
    return new RawCommand(name, new byte[] {1, 3}, true, null, new byte[0]);
  }

  /** Logs each list event as its type and interval. */
  static final class Recorder implements ListDataListener {
    private final StringBuilder log;

    Recorder(StringBuilder log) {
      this.log = log;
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
      log.append(e.getType() + "" + e.getIndex0() + e.getIndex1() + " ");
    }
  }

  /** Runs each test on the event thread, where the command list must be changed. */
  static final class OnEventThread extends Statement implements TestRule, Runnable {
    private Statement base;
    private Throwable failure;

    @Override
    public Statement apply(Statement base, Description description) {
      OnEventThread statement = new OnEventThread();
      statement.base = base;
      return statement;
    }

    @Override
    public void evaluate() throws Throwable {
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
