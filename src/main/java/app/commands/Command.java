package app.commands;

import modbus.Transport;
import uk.co.wingpath.util.ValueException;
import xml.Storable;

/** A command of the list, saved under its lookup key. toString() gives its name. */
interface Command extends Storable {

  String getDescription();

  /** @return the element name the command is saved under. */
  String getLookupKey();

  void execute(Transport transport, ExecutionContext context) throws ValueException;

  /** @return the result read back with the saved command. */
  CommandResult getInitialResult();

  /** @return the result of the latest run, the initial result before any. */
  CommandResult getResult();
}
