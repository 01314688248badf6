/*
 * Calls refresh() on the owning ResultPanel on every value change, whatever the event holds.
 */
package app.commands;

import event.ValueEvent;
import event.ValueListener;

final class ModelRefreshListener implements ValueListener {

  private ResultPanel owner;

  ModelRefreshListener(ResultPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ValueEvent e) {
    owner.refresh();
  }
}
