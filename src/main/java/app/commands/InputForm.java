/*
 * The Count editor. Its field is limited to 1 to 2000, and its target starts at 1 and changes only
 * on final edits.
 */
package app.commands;

import javax.swing.JLabel;
import javax.swing.JPanel;

import event.ValueListener;
import gui.IntField;

final class InputForm extends JPanel {
  final IntOption target = new IntOption(1);
  final IntField field = new IntField(1, 2000, 6);
  final ValueListener listener;

  InputForm(ValueListener listener) {
    this.listener = listener;
    field.addValueListener(new InputFieldListener(this));
    add(new JLabel("Count"));
    add(field);
  }
}
