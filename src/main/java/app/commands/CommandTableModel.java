/*
 * Gives a JTable two columns: the command itself, shown through its toString(), and its
 * description. Rows are read straight from CommandList. The constructor registers the model as a
 * list listener, and each list event becomes the matching table event over the same index range.
 */
package app.commands;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/** The commands' names and functions. List changes become row events, keeping the selection. */
final class CommandTableModel extends AbstractTableModel implements ListDataListener {
  private static final String[] COLUMNS = {"Name", "Function"};

  private final CommandList list;

  CommandTableModel(CommandList list) {
    this.list = list;
    list.addListDataListener(this);
  }

  @Override
  public final int getRowCount() {
    return list.size();
  }

  @Override
  public final int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public final String getColumnName(int column) {
    return COLUMNS[column];
  }

  @Override
  public final Object getValueAt(int row, int column) {
    Command command = list.get(row);
    // Column 0 returns the Command object rather than a string, so the default renderer shows its
    // toString().
    return column == 0 ? command : command.getDescription();
  }

  @Override
  public final void intervalAdded(ListDataEvent e) {
    fireTableRowsInserted(e.getIndex0(), e.getIndex1());
  }

  @Override
  public final void intervalRemoved(ListDataEvent e) {
    fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
  }

  @Override
  public final void contentsChanged(ListDataEvent e) {
    fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
  }
}
