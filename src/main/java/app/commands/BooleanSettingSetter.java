package app.commands;

import xml.Setter;

final class BooleanSettingSetter implements Setter {

  private SettingsHandler owner;

  BooleanSettingSetter(SettingsHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void set(Object target) {
    // Stores the Boolean parsed from XML into the owner's log PDUs setting.
    owner.settings.logPdus.setValue(target);
  }
}
