/*
 * Refreshes the owning CommandPanel on every value change event, whatever the event holds.
 */
package app.commands;

import event.ValueEvent;
import event.ValueListener;

final class RefreshListener implements ValueListener {

  private CommandPanel owner;

  RefreshListener(CommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    owner.refresh();
  }
}
