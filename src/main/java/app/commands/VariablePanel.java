/*
 * Shows a fixed Variables store in a scrolling table whose model reads this panel. The panel is
 * its own listener and repaints the table on any value change.
 */
package app.commands;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import event.ValueEvent;
import event.ValueListener;

final class VariablePanel extends JPanel implements ValueListener {
  final Variables variables = new Variables();
  final ValueListener listener = this;
  boolean editable = true;
  boolean enabled = true;
  final JTable table = new JTable(new VariableTableModel(this));

  VariablePanel() {
    super(new BorderLayout());
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  /**
   * Decimal text; for example, 2 gives "2".
   */
  static String formatId(int id) {
    return Integer.toString(id);
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    table.repaint();
  }
}
