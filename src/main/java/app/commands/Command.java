/*
 * Each list entry runs itself against a transport through execute() and reports both an initial
 * result and a latest result.
 */
package app.commands;

import modbus.Transport;
import uk.co.wingpath.util.ValueException;
import xml.Storable;

/** A command of the list, saved under its lookup key. toString() gives its name. */
interface Command extends Storable {
  String getDescription();

  String getLookupKey();

  void execute(Transport transport, ExecutionContext context) throws ValueException;

  CommandResult getInitialResult();

  CommandResult getResult();
}
