package app.commands;

import gui.Validator;

final class NameValidator implements Validator {

  private CommandPanel owner;

  NameValidator(CommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public final String validate(String input, boolean commit) {
    // nameChanged runs on every call, before any check, valid or not.
    owner.nameChanged(false, input);
    // On commit the status is cleared, and the input is checked as when typed.
    if (commit) {
      owner.status.clear();
    }

    // Check for a blank name
    if (input.equals("")) {
      owner.status.error("Name missing");
      return null;
    }

    // Check if the name is duplicated
    Command cmd = owner.commands.findByName(input);
    // The command being edited may keep its own name.
    if (cmd != null && cmd != owner.command) {
      owner.status.error("Command '" + input + "' is already defined");
      return null;
    }

    return input;
  }
}
