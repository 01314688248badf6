/*
 * Starts the program. The settings file is read on the main thread, and a failure there exits with
 * status 1. run() then builds everything on the event thread. It loads the commands file if it
 * exists and selects the command named by the third argument when the list has one. It then wires
 * up the backend, panels and frame, and starts the backend last. A missing commands file gives an
 * empty list, and Save later writes to that path.
 */
package app.commands;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import uk.co.wingpath.util.ValueException;
import xml.XmlReader;

/** Starts the program: SETTINGS.xml COMMANDS.xml [COMMAND]. */
public final class Main implements Runnable {
  private final MasterSettings settings;
  private final File file;

  private Main(MasterSettings settings, File file) {
    this.settings = settings;
    this.file = file;
  }

  public static void main(String[] args) {
    MasterSettings settings = new MasterSettings();
    try {
      // args[0] and args[1] must both be given; with fewer, the array access throws and the
      // program ends.
      XmlReader.read(new File(args[0]), "settings", new SettingsHandler(settings));
    } catch (IOException | ValueException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
    // The name is stored now so it can be looked up once the commands have been loaded.
    settings.getOptions().target = args.length > 2 ? args[2] : null;
    // The command list and the window belong to the event thread.
    EventQueue.invokeLater(new Main(settings, new File(args[1])));
  }

  @Override
  public final void run() {
    CommandList commands = new CommandList();
    try {
      if (file.exists()) {
        XmlReader.read(file, "commands", commands.createEditor());
      }
    } catch (IOException | ValueException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
    String target = settings.getOptions().getTarget();
    // An unknown name is ignored and the selection is left unchanged.
    if (target != null && commands.findByName(target) != null) {
      commands.selection.setValue(commands.findByName(target));
    }
    StatusLine status = new StatusLine();
    MonitorPanel monitor = new MonitorPanel();
    Backend backend = new Backend(settings, commands, monitor, status);
    JTabbedPane tabs = new JTabbedPane();
    tabs.add("Results", new ResultPanel(commands));
    tabs.add("Monitor", monitor);
    tabs.add("Variables", new VariablePanel());
    JFrame frame = new JFrame("Modbus Master");
    frame.add(new ControlPanel(backend, file), BorderLayout.NORTH);
    CommandPanel left = new CommandPanel(commands, status);
    frame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, tabs));
    frame.add(status, BorderLayout.SOUTH);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
    // Errors on the event thread, such as a refused table edit, are shown in the monitor.
    Thread.setDefaultUncaughtExceptionHandler(monitor);
    // Starting last means that state changes the backend posts find the window already in place.
    backend.start();
  }
}
