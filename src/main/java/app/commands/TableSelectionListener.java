package app.commands;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selects the command of the row that the user picks. */
final class TableSelectionListener implements ListSelectionListener {
  private final CommandPanel owner;

  TableSelectionListener(CommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ListSelectionEvent e) {
    int row = owner.table.getSelectedRow();
    if (!owner.refreshing && !e.getValueIsAdjusting() && row >= 0) {
      owner.commands.selection.setValue(owner.commands.get(row));
    }
  }
}
