/*
 * Empties the owning monitor panel when the action fires: it blanks the text area, sets the shown
 * count to zero and clears the stored entries.
 */
package app.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAction implements ActionListener {

  private MonitorPanel owner;

  ClearAction(MonitorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.textArea.setText("");
    owner.updateCount(0);
    owner.entries.clear();
  }
}
