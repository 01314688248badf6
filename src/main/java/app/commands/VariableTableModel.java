/*
 * Shows the owning VariablePanel's variables as a three-column table of strings: ID, name and
 * value. There is one row per id in the list from getIds(). A read looks up the row's id and then
 * formats it, gives its name or gives its value. Edits go through applyEdit, which stores a new
 * name or value only when it differs and then tells the panel's listener. A cell can be edited
 * only when the panel is both editable and enabled, and the ID column never can.
 */
package app.commands;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import event.ValueEvent;
import uk.co.wingpath.util.ValueException;

final class VariableTableModel extends AbstractTableModel {

  private VariablePanel owner;

  VariableTableModel(VariablePanel owner) {
    this.owner = owner;
  }

  @Override
  public final int getColumnCount() {
    return 3;
  }

  @Override
  public final int getRowCount() {
    return owner.variables.getIds().size();
  }

  @Override
  @SuppressWarnings("ProhibitedExceptionThrown")
  public final Object getValueAt(int rowIndex, int columnIndex) {
    ArrayList keys = owner.variables.getIds();
    int key = (Integer) keys.get(rowIndex);
    switch (columnIndex) {
      case 0:
        return VariablePanel.formatId(key);
      case 1:
        return owner.variables.getName(key);
      case 2:
        return owner.variables.getValue(key);
      default:
        // CS_IGNORE FOR NEXT 1 LINE
        throw new AssertionError("Unreachable");
    }
  }

  @Override
  @SuppressWarnings("ProhibitedExceptionThrown")
  public final void setValueAt(Object value, int rowIndex, int columnIndex) {
    try {
      applyEdit((String) value, rowIndex, columnIndex);
    } catch (ValueException ex) {
      // setValueAt cannot throw a checked exception, so a rejected edit is rethrown inside an
      // IllegalStateException.
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Applies the specified edit to the variable at the specified rowIndex.
   *
   * @param value the new value for the variable.
   * @param rowIndex the rowIndex to edit.
   * @param columnIndex the column to edit (either name or value).
   * @throws ValueException if the new value is invalid.
   */
  final void applyEdit(String value, int rowIndex, int columnIndex) throws ValueException {
    ArrayList keys = owner.variables.getIds();
    // A row at or past the end of the id list is ignored.
    if (rowIndex >= keys.size()) {
      return;
    }

    int key = (Integer) keys.get(rowIndex);
    switch (columnIndex) {
      case 1:
        // If the text is the same as the current one, nothing is stored and no event fires. The
        // value column works the same way.
        if (!value.equals(owner.variables.getName(key))) {
          owner.variables.setName(key, value);
          owner.listener.valueChanged(new ValueEvent(this));
        }
        break;
      case 2:
        if (!value.equals(owner.variables.getValue(key))) {
          // Check length
          try {
            // Every Java platform must support UTF-8, so the encoding exception below cannot
            // occur.
            byte[] bytes = value.getBytes("UTF-8");
            // The limit counts UTF-8 bytes, not characters. For example, 200 two-byte characters
            // make 400 bytes and are rejected, while 255 single-byte characters pass.
            if (bytes.length > 255) {
              throw new ValueException("Value too long: must be < 256 characters");
            }
          } catch (UnsupportedEncodingException ex) {
            // CS_IGNORE FOR NEXT 1 LINE
            throw new AssertionError("Unreachable");
          }
          owner.variables.setValue(key, value);
          owner.listener.valueChanged(new ValueEvent(this));
        }
        break;
      // Column 0, the ID, is never changed here.
      default:
        break;
    }
  }

  @Override
  public final String getColumnName(int column) {
    switch (column) {
      case 0:
        return "ID";
      case 1:
        return "Name";
      case 2:
        return "Value";
      default:
        return "";
    }
  }

  @Override
  public final Class<?> getColumnClass(int columnIndex) {
    return String.class;
  }

  @Override
  @SuppressWarnings("AccessingNonPublicFieldOfAnotherObject")
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    if (owner.editable && owner.enabled && columnIndex != 0) {
      return true;
    } else {
      return false;
    }
  }
}
