/*
 * Remembers the last non-null command selected in a CommandList and, on every selection event,
 * writes that command's current index into the list's selectedIndex.
 */
package app.commands;

import event.ValueEvent;
import event.ValueListener;

/** Keeps a CommandList's selectedIndex on the selected command's position. */
final class SelectionListener implements ValueListener {
  private final CommandList owner;

  private Command selected;

  SelectionListener(CommandList owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    Command command = (Command) owner.selection.getValue();
    if (command != null) {
      // A null selection keeps the previous command, so its index is still tracked.
      selected = command;
    }
    // A cleared selection takes the position its command has now, since a move may have shifted
    // it. The list clears the selection before removing, so ensureSelected() picks the neighbour.
    if (selected != null) {
      owner.selectedIndex = owner.indexOf(selected);
    }
  }
}
