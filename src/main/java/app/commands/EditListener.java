package app.commands;

import event.ValueEvent;
import event.ValueListener;

/** Applies a final edit of the slave id, address or count to the selected command. */
final class EditListener implements ValueListener {
  private final CommandPanel owner;

  EditListener(CommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    if (!e.isAdjusting() && !owner.refreshing && owner.command != null) {
      owner.apply(owner.command.toString());
    }
  }
}
