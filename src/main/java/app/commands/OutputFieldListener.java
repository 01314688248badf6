/*
 * Links the slave id field to its form's target and to the form's listener.
 */
package app.commands;

import event.ValueEvent;
import event.ValueListener;

final class OutputFieldListener implements ValueListener {

  private OutputForm owner;

  OutputFieldListener(OutputForm owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    // The target is updated only once the change is final. The listener hears every event,
    // adjusting ones too.
    if (!e.isAdjusting()) {
      owner.target.setInt(owner.field.getValue());
    }
    // The listener is called after the target update, so on a final event it reads the new slave
    // id from target.
    owner.listener.valueChanged(e);
  }
}
