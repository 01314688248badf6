package app.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import uk.co.wingpath.util.ValueException;

/** The window's editing, headless: the name check, the forms and the variables table. */
public final class WindowTest {
  @Rule
  public final TestRule onEventThread = new CommandsTest.OnEventThread();

  @Test
  public void editsSelectedCommand() {
    CommandList list = new CommandList();
    list.add(new ReadDiscreteInputsCommand("a", 1, 0, 8, true, null, new byte[0]));
    list.add(new RawCommand("b", new byte[] {1}, true, null, new byte[0]));
    StatusLine status = new StatusLine();
    CommandPanel panel = new CommandPanel(list, status);
    panel.nameField.setText("");
    assertEquals("Name missing", ((JLabel) status.getComponent(1)).getText());
    panel.nameField.setText("b");
    panel.nameField.postActionEvent();
    assertEquals("Command 'b' is already defined", ((JLabel) status.getComponent(1)).getText());
    panel.nameField.setText("c");
    panel.nameField.postActionEvent();
    panel.editor.input.field.setText("5");
    panel.editor.input.field.postActionEvent();
    ReadDiscreteInputsCommand c = (ReadDiscreteInputsCommand) list.findByName("c");
    assertSame(c, list.getSelection().getValue());
    assertEquals("[c, b] 5", list.items + " " + c.getCount());
  }

  @Test
  public void refusesLongVariableValue() throws Exception {
    VariablePanel panel = new VariablePanel();
    VariableTableModel model = (VariableTableModel) panel.table.getModel();
    model.applyEdit("speed", 2, 1);
    assertEquals("3 2 speed", model.getRowCount() + " " + model.getValueAt(2, 0) + " "
        + model.getValueAt(2, 1));
    try {
      model.applyEdit("é".repeat(128), 2, 2);
      fail();
    } catch (ValueException e) {
      assertEquals("Value too long: must be < 256 characters", e.getMessage());
    }
  }
}
