/*
 * Keeps the last committed number apart from the text. Edits only signal adjusting events;
 * committing happens in actionPerformed(), which Enter calls directly and FocusCommitter calls on
 * focus loss.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import event.ValueListener;
import event.ValueListenerList;

/** A field for a whole number in min..max: typing fires adjusting events, Enter a final one. */
public final class IntField extends JTextField implements DocumentListener, ActionListener {
  private final int min;
  private final int max;
  private int value;
  private final ValueListenerList listeners = new ValueListenerList();
  /**
   * True while setValue() rewrites the text, so the document events that rewrite causes fire
   * nothing.
   */
  private boolean setting;

  public IntField(int min, int max, int columns) {
    super(Integer.toString(min), columns);
    this.min = min;
    this.max = max;
    value = min;
    getDocument().addDocumentListener(this);
    addActionListener(this);
    addFocusListener(new FocusCommitter(this));
  }

  public Integer getValue() {
    return value;
  }

  /**
   * The caller must keep the value within min..max, since nothing here checks it; no event is
   * fired.
   */
  public void setValue(int value) {
    this.value = value;
    setting = true;
    setText(Integer.toString(value));
    setting = false;
  }

  public void addValueListener(ValueListener listener) {
    listeners.addListener(listener);
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  /**
   * Every edit fires an adjusting event, even one that leaves unparsable text.
   */
  @Override
  public void changedUpdate(DocumentEvent e) {
    if (!setting) {
      listeners.fireValueChanged(this, true);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // With min 0 and max 65535, " 70000" or "abc" commits nothing, and value keeps its old
      // number.
      int n = Integer.parseInt(getText().trim());
      // Leaving the field unchanged is no edit, but Enter (e != null) applies it all the same.
      if (n >= min && n <= max && (e != null || n != value)) {
        value = n;
        listeners.fireValueChanged(this, false);
      }
    } catch (NumberFormatException ex) {
      // The stored value stays.
    }
  }

  private static final class FocusCommitter extends FocusAdapter {
    private final IntField owner;

    FocusCommitter(IntField owner) {
      this.owner = owner;
    }

    /**
     * Passing null marks a focus commit, which fires only when the number changed.
     */
    @Override
    public void focusLost(FocusEvent e) {
      owner.actionPerformed(null);
    }
  }
}
