/*
 * Adapts CommandList to Swing's ListModel. Size and entries are read straight from the list, and
 * listeners are registered on the list's own listener set.
 */
package app.commands;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

final class CommandListModel implements ListModel {
  private final CommandList list;

  CommandListModel(CommandList list) {
    this.list = list;
  }

  @Override
  public final int getSize() {
    return list.size();
  }

  @Override
  public final Object getElementAt(int index) {
    return list.get(index);
  }

  @Override
  public final void addListDataListener(ListDataListener listener) {
    list.listeners.addListener(listener);
  }

  @Override
  public final void removeListDataListener(ListDataListener listener) {
  }
}
