/*
 * One listener serves the Execute, Delete and Save buttons and branches on the action command.
 * Save writes the whole list to the panel's file as a commands element in UTF-8 and reports the
 * outcome on the status line. Delete removes the selected command. Execute queues a CommandRunner
 * on the backend's pool, but only while running is set.
 */
package app.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import xml.XmlWriter;

/** Execute, Delete and Save, told apart by their buttons' names. */
final class ControlAction implements ActionListener {
  private final ControlPanel owner;

  ControlAction(ControlPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    Backend backend = owner.backend;
    CommandList commands = backend.commands;
    Command command = (Command) commands.selection.getValue();
    String name = e.getActionCommand();
    if (name.equals("Save")) {
      try {
        XmlWriter out = new XmlWriter(
            new OutputStreamWriter(new FileOutputStream(owner.file), StandardCharsets.UTF_8));
        out.write("commands", commands);
        out.close();
        backend.statusLine.setMessage("Saved " + owner.file);
      } catch (IOException ex) {
        backend.statusLine.error("Cannot save: " + ex.getMessage());
      }
    } else if (command == null) {
      backend.statusLine.error("No command selected");
    } else if (name.equals("Delete")) {
      commands.remove(command);
    } else if (backend.running) {
      backend.pool.execute(new CommandRunner(backend, command));
    } else {
      backend.statusLine.error("Not connected");
    }
  }
}
