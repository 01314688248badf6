/*
 * Keeps the names and values of three variables in parallel arrays. Ids are the array indexes 0 to
 * 2, and any other id throws ArrayIndexOutOfBoundsException.
 */
package app.commands;

import java.util.ArrayList;

final class Variables {
  private final String[] names = {"", "", ""};
  private final String[] values = {"", "", ""};

  final ArrayList getIds() {
    ArrayList ids = new ArrayList();
    for (int i = 0; i < names.length; i++) {
      ids.add(i);
    }
    return ids;
  }

  final String getName(int id) {
    return names[id];
  }

  final void setName(int id, String name) {
    names[id] = name;
  }

  final String getValue(int id) {
    return values[id];
  }

  final void setValue(int id, String value) {
    values[id] = value;
  }
}
