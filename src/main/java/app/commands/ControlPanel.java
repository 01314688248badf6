/*
 * Holds the Restart button and three buttons that share one ControlAction, and exposes the backend
 * and the command file that the actions use. restart() stops before it starts, so the old pool and
 * connection are shut down first.
 */
package app.commands;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

final class ControlPanel extends JPanel {
  final Backend backend;
  final File file;

  ControlPanel(Backend backend, File file) {
    this.backend = backend;
    this.file = file;
    JButton restart = new JButton("Restart");
    restart.addActionListener(new RestartAction(this));
    add(restart);
    ControlAction action = new ControlAction(this);
    for (String name : new String[] {"Execute", "Delete", "Save"}) {
      JButton button = new JButton(name);
      button.addActionListener(action);
      add(button);
    }
  }

  final void restart() {
    backend.stop();
    backend.start();
  }
}
