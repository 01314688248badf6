package app.commands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.event.ListDataListener;

import event.EventThread;
import event.ListDataListenerList;
import event.ValueListener;
import event.ValueListenerList;
import uk.co.wingpath.util.SimpleVariable;
import uk.co.wingpath.util.Variable;
import xml.ElementHandler;
import xml.Storable;
import xml.XmlWriter;

/**
 * Keeps Commands in list order, with a name map and an identity-keyed position map kept in step
 * with items. Changes are reported to the list data listeners.
 */
final class CommandList implements Storable {

  /** The list of Commands. */
  final ArrayList items;

  /** A map of Commands indexed by name. */
  private final Map commandsByName;

  /** A map of the positions of Commands, used by indexOf(). */
  private final Map indexByCommand;

  /** The selected Command. */
  final Variable selection;

  /** A view of this list. */
  final CommandListModel view;

  /** The index of the selected item, used to reselect after a deletion. */
  int selectedIndex;

  /** Listeners notified by notifyChanged(). */
  private final ValueListenerList pending;

  /** A set of listeners to notify when the list is modified. */
  final ListDataListenerList listeners;

  /**
   * Construct the CommandList.
   */
  CommandList() {
    items = new ArrayList();
    // Keyed by each command's toString(). add() asserts that names are unique.
    commandsByName = new TreeMap();
    // Keyed by identity rather than equals(), so two commands that compare equal still keep their
    // own positions.
    indexByCommand = new IdentityHashMap();
    selection = new SimpleVariable(null);
    view = new CommandListModel(this);
    selectedIndex = -1;
    pending = new ValueListenerList();
    listeners = new ListDataListenerList();
    selection.addValueListener(new SelectionListener(this));
  }

  final Command findByName(String name) {
    return (Command) commandsByName.get(name);
  }

  public final Command get(int index) {
    // An index past the end gives null. A negative index still throws from ArrayList.get().
    if (index >= items.size()) {
      return null;
    }
    return (Command) items.get(index);
  }

  /**
   * Get the index of the specified Command.
   *
   * @param command the Command.
   * @return the index of the Command.
   */
  public final int indexOf(Command command) {
    // Precondition: the command is in the list. An absent command gives a null Integer, and
    // unboxing it throws NullPointerException.
    return (Integer) indexByCommand.get(command);
  }

  public final int size() {
    return items.size();
  }

  /**
   * Ensure that we have selected an item, either the currently selected item if there is one, or
   * the item after or before the old position, or the first item.
   */
  final void ensureSelected() {
    int size = items.size();

    // An existing selection is kept, and an empty list has nothing to select.
    if (selection.getValue() != null || size == 0) {
      return;
    }

    // Clamp the remembered position to 0..size-1. For example, selectedIndex 4 with 4 items left
    // selects index 3.
    if (selectedIndex < 0) {
      selectedIndex = 0;
    } else if (selectedIndex >= size) {
      selectedIndex = size - 1;
    }

    selection.setValue(get(selectedIndex));
  }

  /**
   * Rebuild the index of positions after the list is modified.
   */
  private void rebuildIndex() {
    // Every later position shifts after an insert or removal, so the whole map is rebuilt.
    indexByCommand.clear();
    for (int i = 0; i < items.size(); i++) {
      indexByCommand.put(items.get(i), i);
    }
  }

  /**
   * Replace an existing command.
   *
   * @param oldCommand the command to be replaced.
   * @param newCommand the replacement command.
   */
  public final void replace(Command oldCommand, Command newCommand) {
    int i = indexOf(oldCommand);
    items.set(i, newCommand);
    // The old name is removed before the new one is put. If both names are the same, the reverse
    // order would drop the new entry.
    commandsByName.remove(oldCommand.toString());
    commandsByName.put(newCommand.toString(), newCommand);
    Integer index = (Integer) indexByCommand.remove(oldCommand);
    assert index != null;
    assert index == i;
    indexByCommand.put(newCommand, i);
    // The selection follows the replacement only when the old command was selected.
    if (selection.getValue() == oldCommand) {
      selection.setValue(newCommand);
    }
    listeners.fireContentsChanged(this, i, i);
  }

  /**
   * Add a Command to the list and notify the listeners.
   *
   * @param command the Command to add.
   */
  public final void add(Command command) {
    // Must run on the event thread.
    EventThread.check();

    String name = command.toString();
    // A duplicate name would overwrite the earlier entry in commandsByName when assertions are
    // off.
    assert commandsByName.get(name) == null;

    int index = items.size();
    items.add(command);
    commandsByName.put(name, command);
    indexByCommand.put(command, index);

    listeners.fireIntervalAdded(this, index, index);

    // The first command added to an empty list becomes the selection.
    ensureSelected();
  }

  /**
   * Move the specified range of items to the specified index.
   *
   * @param start starting index of the range of items to be moved.
   * @param end end index of the range of items to be moved.
   * @param index index to move them to.
   */
  public final void move(int start, int end, int index) {
    // start..end is an inclusive range. index is an insertion point counted before removal, in
    // 0..size.
    assert start <= end : start + " " + end;
    assert start >= 0 : start;
    assert end < items.size() : end + " " + items.size();
    assert index >= 0 : index;
    assert index <= items.size() : index + " " + items.size();

    // Remove the items
    Command[] c = new Command[end - start + 1];
    // Removing at start each time takes the next item, because the list shifts left after every
    // removal.
    for (int i = 0; i < c.length; ++i) {
      c[i] = (Command) items.remove(start);
    }
    // The index is rebuilt and the removal is fired before insertion, so listeners see a
    // consistent list between the two events.
    rebuildIndex();
    listeners.fireIntervalRemoved(this, start, end);

    // Insert them at the specified index
    // An index after the range shifts down by the number removed. For example, moving 1..2 to 5
    // inserts at 3. An index inside the range puts the items back at start.
    if (index > end) {
      index -= c.length;
    } else if (index > start) {
      index = start;
    }
    for (int i = 0; i < c.length; ++i) {
      items.add(index + i, c[i]);
    }
    rebuildIndex();
    // The fired interval covers the moved items at their new positions.
    listeners.fireIntervalAdded(this, index, index + c.length - 1);
  }

  /**
   * Remove the specified Command from the list and notify the listeners.
   *
   * @param command the Command to be removed.
   */
  public final void remove(Command command) {
    // Must run on the event thread. The selection is cleared first, so it never holds a removed
    // command. ensureSelected() then picks a neighbour.
    EventThread.check();

    // Clear the selection
    selection.setValue(null);

    int index = indexOf(command);
    Command c = (Command) items.remove(index);
    assert c != null;
    // toString() must still return the name the command had when it was added, or this lookup
    // finds nothing.
    c = (Command) commandsByName.remove(command.toString());
    assert c != null;

    rebuildIndex();
    listeners.fireIntervalRemoved(this, index, index);

    ensureSelected();
  }

  /** Remove all Commands from the list. */
  public final void clear() {
    EventThread.check();

    int size;
    // An empty list fires no event and leaves the selection alone.
    if ((size = items.size()) > 0) {
      selection.setValue(null);
      items.clear();
      commandsByName.clear();
      indexByCommand.clear();
      listeners.fireIntervalRemoved(this, 0, size - 1);
    }
  }

  public final void addListener(ValueListener listener) {
    pending.addListener(listener);
  }

  /** Notify any pending listeners. */
  public final void notifyChanged() {
    // Pending listeners hear only this explicit call, not individual list edits.
    pending.fireValueChanged(this, false);
  }

  public final void addListDataListener(ListDataListener listener) {
    listeners.addListener(listener);
  }

  public final Variable getSelection() {
    return selection;
  }

  /**
   * Create a table model for this list.
   */
  public final CommandTableModel createTableModel() {
    return new CommandTableModel(this);
  }

  /* Persistence */

  @Override
  public final void writeTo(XmlWriter put) throws IOException {
    // Write the items in order
    for (final Command c : (ArrayList<Command>) items) {
      // Each command is written under its lookup key, in list order, so reading it back restores
      // the order.
      put.write(c.getLookupKey(), c);
    }
  }

  /* Editing */

  /** {@inheritDoc} */
  public final ElementHandler createEditor() {
    return new CommandListHandler(this);
  }
}
