/*
 * Builds the three editor forms around one ChangeForwarder, so changes to slave id, address and
 * count all reach the single listener it was given. Each form keeps a target that its owner reads.
 */
package app.commands;

import javax.swing.JPanel;

import event.ValueListener;

final class EditorPanel extends JPanel {
  final ValueListener listener;
  final OutputForm output;
  final RegisterForm register;
  final InputForm input;

  EditorPanel(ValueListener listener) {
    this.listener = listener;
    ChangeForwarder forwarder = new ChangeForwarder(this);
    output = new OutputForm(forwarder);
    register = new RegisterForm(forwarder);
    input = new InputForm(forwarder);
    add(output);
    add(register);
    add(input);
  }
}
