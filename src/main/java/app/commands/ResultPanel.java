/*
 * Rebuilds a read-only text area from the selected command's current result each time refresh()
 * runs. It also runs once at construction, so the initial selection shows without waiting for an
 * event.
 */
package app.commands;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Shows the selected command's result, and how it compares with the expected one. */
final class ResultPanel extends JPanel {
  private final CommandList commands;
  final JTextArea text = new JTextArea(12, 40);

  ResultPanel(CommandList commands) {
    super(new BorderLayout());
    this.commands = commands;
    text.setEditable(false);
    add(new JScrollPane(text), BorderLayout.CENTER);
    commands.addListener(new ModelRefreshListener(this));
    commands.selection.addValueListener(new ModelRefreshListener(this));
    refresh();
  }

  /**
   * Output order: an error line, else hex data, else OK for other result types; no command or no
   * result leaves the area empty. For example, data {0x01, 0x03} gives "Data: 01 03".
   */
  final void refresh() {
    Command command = (Command) commands.selection.getValue();
    StringBuilder out = new StringBuilder();
    CommandResult result = command == null ? null : command.getResult();
    if (result != null && result.getError() != null) {
      out.append("Error: ").append(result.getError().getMessage()).append('\n');
    } else if (result instanceof DataResult) {
      out.append("Data:");
      for (byte b : ((DataResult) result).data) {
        out.append(String.format(" %02X", b & 0xFF));
      }
      out.append('\n');
    } else if (result != null) {
      out.append("OK\n");
    }
    // Only these two command types carry compareValues; any other type, or no command, skips the
    // comparison table.
    boolean compare = command instanceof RawCommand ? ((RawCommand) command).compareValues
        : command instanceof ReadDiscreteInputsCommand
            && ((ReadDiscreteInputsCommand) command).compareValues;
    // Each tab-separated row compares the received DataResult with the initial, expected one.
    if (compare && result.getError() == null) {
      out.append("\nItem\tExpected\tReceived\tOutcome\n");
      for (ComparisonRow row
          : ((DataResult) result).compare((DataResult) command.getInitialResult())) {
        out.append(row.label + "\t" + row.expected + "\t" + row.actual + "\t" + row.outcome + "\n");
      }
    }
    text.setText(out.toString());
  }
}
