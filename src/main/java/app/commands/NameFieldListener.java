package app.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Checks the name as it is typed, and commits it on Enter when it passes. */
final class NameFieldListener implements DocumentListener, ActionListener {
  private final CommandPanel owner;

  NameFieldListener(CommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void insertUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  @Override
  public final void removeUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  @Override
  public final void changedUpdate(DocumentEvent e) {
    if (!owner.refreshing && owner.command != null) {
      owner.validator.validate(owner.nameField.getText(), false);
    }
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    String text = owner.nameField.getText();
    // The validator accepts a commit unchecked, so the text is checked first.
    if (owner.command != null && owner.validator.validate(text, false) != null) {
      owner.nameChanged(true, owner.validator.validate(text, true));
    }
  }
}
