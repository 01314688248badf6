package app.commands;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import gui.IntField;

/** The command list, and the selected command's name and editor. */
final class CommandPanel extends JPanel {
  final CommandList commands;
  final StatusLine status;
  /** The selected command, or null. */
  Command command;
  final JTable table;
  final JTextField nameField = new JTextField(20);
  final NameValidator validator = new NameValidator(this);
  final EditorPanel editor;
  /** True while refresh() fills the view, which is no edit of the user's. */
  boolean refreshing;

  CommandPanel(CommandList commands, StatusLine status) {
    super(new BorderLayout());
    this.commands = commands;
    this.status = status;
    table = new JTable(commands.createTableModel());
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
    NameFieldListener names = new NameFieldListener(this);
    nameField.getDocument().addDocumentListener(names);
    nameField.addActionListener(names);
    editor = new EditorPanel(new EditListener(this));
    JPanel name = new JPanel(new FlowLayout(FlowLayout.LEFT));
    name.add(new JLabel("Name"));
    name.add(nameField);
    JPanel south = new JPanel(new BorderLayout());
    south.add(name, BorderLayout.NORTH);
    south.add(editor, BorderLayout.SOUTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    add(south, BorderLayout.SOUTH);
    commands.selection.addValueListener(new RefreshListener(this));
    refresh();
  }

  /** Shows the selected command. */
  final void refresh() {
    command = (Command) commands.selection.getValue();
    refreshing = true;
    table.clearSelection();
    nameField.setText(command == null ? "" : command.toString());
    nameField.setEnabled(command != null);
    editor.output.field.setEnabled(!(command instanceof RawCommand) && command != null);
    editor.register.field.setEnabled(!(command instanceof RawCommand) && command != null);
    editor.input.field.setEnabled(command instanceof ReadDiscreteInputsCommand);
    if (command != null) {
      int i = commands.indexOf(command);
      table.setRowSelectionInterval(i, i);
    }
    if (command instanceof ReadDiscreteInputsCommand) {
      ReadDiscreteInputsCommand c = (ReadDiscreteInputsCommand) command;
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

  private static void show(IntField field, IntOption target, int value) {
    field.setValue(value);
    target.setInt(value);
  }

  /**
   * Hears of the name being edited.
   *
   * @param commit true when the name is committed, false while it is typed.
   * @param name the name.
   */
  final void nameChanged(boolean commit, String name) {
    if (commit) {
      apply(name);
    } else {
      // An error shown for an earlier keystroke no longer holds.
      status.clear();
    }
  }

  /** Replaces the selected command with one of this name and the editor's values. */
  final void apply(String name) {
    int slaveId = editor.output.target.getValue();
    int address = editor.register.target.getValue();
    int count = editor.input.target.getValue();
    boolean same = name.equals(command.toString());
    Command replacement;
    if (command instanceof ReadDiscreteInputsCommand) {
      ReadDiscreteInputsCommand c = (ReadDiscreteInputsCommand) command;
      same = same && slaveId == c.getSlaveId() && address == c.getAddress()
          && count == c.getCount();
      DataResult initial = c.getInitialData();
      replacement = new ReadDiscreteInputsCommand(name, slaveId, address, count, c.compareValues,
          initial.error, initial.data);
    } else if (command instanceof WriteRegisterCommand) {
      WriteRegisterCommand c = (WriteRegisterCommand) command;
      same = same && slaveId == c.getSlaveId() && address == c.getAddress();
      replacement = new WriteRegisterCommand(name, slaveId, address, c.getType(), c.getRadix(),
          c.getXValue(), c.getInitialResult().getError());
    } else {
      RawCommand c = (RawCommand) command;
      DataResult initial = (DataResult) c.getInitialResult();
      replacement = new RawCommand(name, c.sendData, c.compareValues, initial.error, initial.data);
    }
    // Leaving a field commits it even when unchanged, and that must not drop the latest result.
    if (!same) {
      commands.replace(command, replacement);
    }
  }
}
