/*
 * Passes each value change event, unchanged, to the listener held by the owning EditorPanel.
 */
package app.commands;

import event.ValueEvent;
import event.ValueListener;

final class ChangeForwarder implements ValueListener {

  private EditorPanel owner;

  ChangeForwarder(EditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    owner.listener.valueChanged(e);
  }
}
