/*
 * Calls restart() on the owning ControlPanel each time the action fires, whatever the event.
 */
package app.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestartAction implements ActionListener {

  private ControlPanel owner;

  RestartAction(ControlPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.restart();
  }
}
