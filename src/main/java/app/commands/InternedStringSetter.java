/*
 * Interns the parsed string and stores it in the owning StringHandler's value, so equal values
 * share one instance.
 */
package app.commands;

import xml.Setter;

final class InternedStringSetter implements Setter {

  private StringHandler owner;

  InternedStringSetter(StringHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object input) {
    owner.value = ((String) input).intern();
  }
}
