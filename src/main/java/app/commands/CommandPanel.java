/*
 * Keeps the table, the name field and the editor in step with the list's selection. refresh()
 * copies the selected command into the view, while user actions flow the other way. Picking a row
 * sets the selection. Pressing Enter in the name field, or a final change in the editor, builds a
 * replacement command from the editor's targets and passes it to replace(). The refreshing flag
 * keeps the view's own updates during refresh() from being taken as edits.
 */
package app.commands;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import event.ValueEvent;
import event.ValueListener;

import gui.IntField;

/** The command list, and the selected command's name and editor, which it hears. */
final class CommandPanel extends JPanel
    implements ListSelectionListener, DocumentListener, ActionListener, ValueListener {
  final CommandList commands;
  final StatusLine status;
  /** The selected command, or null. */
  Command command;
  final JTable table;
  final JTextField nameField = new JTextField(20);
  final NameValidator validator = new NameValidator(this);
  final EditorPanel editor = new EditorPanel(this);
  /** True while refresh() fills the view, which is no edit. */
  boolean refreshing;

  CommandPanel(CommandList commands, StatusLine status) {
    super(new BorderLayout());
    this.commands = commands;
    this.status = status;
    table = new JTable(commands.createTableModel());
    table.getSelectionModel().addListSelectionListener(this);
    nameField.getDocument().addDocumentListener(this);
    nameField.addActionListener(this);
    JPanel south = new JPanel(new BorderLayout());
    south.add(new JLabel("Name"), BorderLayout.WEST);
    south.add(nameField, BorderLayout.CENTER);
    south.add(editor, BorderLayout.SOUTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    add(south, BorderLayout.SOUTH);
    commands.selection.addValueListener(new RefreshListener(this));
    refresh();
  }

  final void refresh() {
    // The selection value, not the table, decides what is shown; a selected command of any other
    // kind leaves the editor showing its previous values.
    command = (Command) commands.selection.getValue();
    refreshing = true;
    // Clearing the selection and then selecting one row makes the table show only the current
    // command; while refreshing is set, the valueChanged calls this causes are ignored.
    table.clearSelection();
    nameField.setText(command == null ? "" : command.toString());
    // Count only belongs to the read command, so the field is disabled for every other kind and
    // also when nothing is selected, since instanceof is false for null.
    editor.input.field.setEnabled(command instanceof ReadDiscreteInputsCommand);
    if (command != null) {
      table.setRowSelectionInterval(commands.indexOf(command), commands.indexOf(command));
    }
    if (command instanceof ReadDiscreteInputsCommand) {
      ReadDiscreteInputsCommand c = (ReadDiscreteInputsCommand) command;
      // show() sets both the visible field and its target, because apply() reads the targets, not
      // the fields.
      show(editor.output.field, editor.output.target, c.getSlaveId());
      show(editor.register.field, editor.register.target, c.getAddress());
      show(editor.input.field, editor.input.target, c.getCount());
    } else if (command instanceof WriteRegisterCommand) {
      WriteRegisterCommand c = (WriteRegisterCommand) command;
      show(editor.output.field, editor.output.target, c.getSlaveId());
      show(editor.register.field, editor.register.target, c.getAddress());
    }
    refreshing = false;
  }

  @Override
  public final void valueChanged(ListSelectionEvent e) {
    int row = table.getSelectedRow();
    // Events fired while a drag is still adjusting are skipped, and so is the row of -1 that comes
    // when the selection is cleared.
    if (!refreshing && !e.getValueIsAdjusting() && row >= 0) {
      commands.selection.setValue(commands.get(row));
    }
  }

  @Override
  public final void insertUpdate(DocumentEvent e) {
    // Insertions and removals both count as changes to the name.
    changedUpdate(e);
  }

  @Override
  public final void removeUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  @Override
  public final void changedUpdate(DocumentEvent e) {
    if (!refreshing && command != null) {
      // Each keystroke goes to the validator with false; only Enter passes true and can lead to a
      // commit.
      validator.validate(nameField.getText(), false);
    }
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // With no command selected nothing is validated, and a null name from the validator means
    // nothing is applied.
    String name = command == null ? null : validator.validate(nameField.getText(), true);
    if (name != null) {
      nameChanged(true, name);
    }
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    // A final editor change keeps the command's current name; skipping adjusting events stops a
    // drag from rebuilding the command at every step.
    if (!e.isAdjusting() && !refreshing && command != null) {
      apply(command.toString());
    }
  }

  private static void show(IntField field, IntOption target, int value) {
    field.setValue(value);
    target.setInt(value);
  }

  final void nameChanged(boolean commit, String name) {
    // Only a commit rebuilds the command; an uncommitted name just clears the status line.
    if (commit) {
      apply(name);
    } else {
      status.clear();
    }
  }

  /**
   * Commands are rebuilt rather than changed in place. The new one takes the name and the editor
   * targets, and keeps whatever the editor does not show: the compare flag, initial error and
   * data, and the type, radix and value.
   */
  final void apply(String name) {
    int slaveId = editor.output.target.getValue();
    int address = editor.register.target.getValue();
    // count is read for every kind but is passed only to the read command.
    int count = editor.input.target.getValue();
    Command replacement;
    if (command instanceof ReadDiscreteInputsCommand) {
      ReadDiscreteInputsCommand c = (ReadDiscreteInputsCommand) command;
      DataResult initial = c.getInitialData();
      replacement = new ReadDiscreteInputsCommand(name, slaveId, address, count, c.compareValues,
          initial.error, initial.data);
    } else if (command instanceof WriteRegisterCommand) {
      WriteRegisterCommand c = (WriteRegisterCommand) command;
      replacement = new WriteRegisterCommand(name, slaveId, address, c.getType(), c.getRadix(),
          c.getXValue(), c.getInitialResult().getError());
    } else {
      // Any command that is neither of the two kinds above is taken to be a RawCommand; anything
      // else fails this cast.
      RawCommand c = (RawCommand) command;
      DataResult initial = (DataResult) c.getInitialResult();
      // A raw command keeps its send data unchanged; only its name can differ.
      replacement = new RawCommand(name, c.sendData, c.compareValues, initial.error, initial.data);
    }
    commands.replace(command, replacement);
  }
}
