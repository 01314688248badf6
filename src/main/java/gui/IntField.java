package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import event.ValueListener;
import event.ValueListenerList;

/**
 * A text field for a whole number in min..max. Typing fires adjusting events; Enter or leaving the
 * field with a number in range stores it and fires a final event.
 */
public final class IntField extends JTextField {
  private final int min;
  private final int max;
  private int value;
  private final ValueListenerList listeners = new ValueListenerList();
  /** True while setValue() changes the text, which is no edit of the user's. */
  private boolean setting;

  public IntField(int min, int max, int columns) {
    super(Integer.toString(min), columns);
    this.min = min;
    this.max = max;
    value = min;
    Editor editor = new Editor(this);
    getDocument().addDocumentListener(editor);
    addActionListener(editor);
    addFocusListener(editor);
  }

  public Integer getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
    setting = true;
    setText(Integer.toString(value));
    setting = false;
  }

  public void addValueListener(ValueListener listener) {
    listeners.addListener(listener);
  }

  void commit() {
    try {
      int n = Integer.parseInt(getText().trim());
      if (n >= min && n <= max) {
        value = n;
        listeners.fireValueChanged(this, false);
      }
    } catch (NumberFormatException e) {
      // Text that is no number is left for the user to mend; the stored value stays.
    }
  }

  /** Hears the field's typing, Enter and focus. */
  private static final class Editor implements DocumentListener, ActionListener, FocusListener {
    private final IntField owner;

    Editor(IntField owner) {
      this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
      changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
      changedUpdate(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
      if (!owner.setting) {
        owner.listeners.fireValueChanged(owner, true);
      }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      owner.commit();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
      owner.commit();
    }
  }
}
