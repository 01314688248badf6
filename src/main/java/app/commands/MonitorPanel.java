/*
 * Collects trace lines from any thread in a synchronized list and redraws the whole text area from
 * it on the event thread. Errors, whether reported directly or thrown uncaught on some thread,
 * become lines that start with Error:.
 */
package app.commands;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import modbus.Tracer;

/** Shows the traffic and the errors reported to it. */
final class MonitorPanel extends JPanel
    implements Tracer, Runnable, Thread.UncaughtExceptionHandler {
  final JTextArea textArea = new JTextArea(20, 60);
  final List<String> entries = Collections.synchronizedList(new ArrayList<String>());
  private final JLabel count = new JLabel();

  MonitorPanel() {
    super(new BorderLayout());
    textArea.setEditable(false);
    JButton clear = new JButton("Clear");
    clear.addActionListener(new ClearAction(this));
    JPanel bottom = new JPanel();
    bottom.add(count);
    bottom.add(clear);
    add(new JScrollPane(textArea), BorderLayout.CENTER);
    add(bottom, BorderLayout.SOUTH);
    updateCount(0);
  }

  final void updateCount(int n) {
    count.setText(n + " messages");
  }

  final List<String> getLog() {
    return entries;
  }

  @Override
  public final void trace(String line) {
    // Each trace schedules a full redraw; when several are queued, each shows the list as it is
    // when it runs.
    entries.add(line);
    // Traces come from the backend's threads; the view is brought up to date on the event thread.
    EventQueue.invokeLater(this);
  }

  final void report(Throwable e) {
    trace("Error: " + e.getMessage());
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable e) {
    report(e);
  }

  @Override
  public final void run() {
    // The list is locked while it is joined, because iterating a synchronized list needs its lock;
    // otherwise a trace from another thread could change it partway through.
    synchronized (entries) {
      // Every line ends with a newline, and an empty list gives empty text rather than a lone
      // newline.
      textArea.setText(entries.isEmpty() ? "" : String.join("\n", entries) + "\n");
      updateCount(entries.size());
    }
  }
}
