/*
 * Lays out an "Address" label and a six-column field for 0 to 65535, whose committed value
 * RegisterFieldListener mirrors into target.
 */
package app.commands;

import javax.swing.JLabel;
import javax.swing.JPanel;

import event.ValueListener;
import gui.IntField;

final class RegisterForm extends JPanel {
  final IntOption target = new IntOption(0);
  final IntField field = new IntField(0, 65535, 6);
  final ValueListener listener;

  RegisterForm(ValueListener listener) {
    this.listener = listener;
    field.addValueListener(new RegisterFieldListener(this));
    add(new JLabel("Address"));
    add(field);
  }
}
