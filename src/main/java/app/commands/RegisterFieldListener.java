/*
 * Connects a RegisterForm's address field to the form: committed values are copied into the form's
 * IntOption target, and every field event goes on to the form's listener.
 */
package app.commands;

import event.ValueEvent;
import event.ValueListener;

final class RegisterFieldListener implements ValueListener {

  private RegisterForm owner;

  RegisterFieldListener(RegisterForm owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    if (!e.isAdjusting()) {
      // The target is updated only once the change is final. The listener hears every event,
      // adjusting ones too.
      owner.target.setInt(owner.field.getValue());
    }
    owner.listener.valueChanged(e);
  }
}
