/*
 * Writes a parsed value into the status of the editor's owner; input must be a non-null Integer.
 */
package app.commands;

import xml.Setter;

final class StatusSetter implements Setter {
  private final StatusFieldEditor owner;

  StatusSetter(StatusFieldEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.owner.status = (Integer) input;
  }
}
