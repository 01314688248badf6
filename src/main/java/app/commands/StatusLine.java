/*
 * A status bar with the state label on the left and a message label on the right. setMessage() and
 * clear() show black text and error() shows red; each call replaces the previous message.
 */
package app.commands;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class StatusLine extends JPanel {
  final JLabel state = new JLabel("Stopped");
  private final JLabel message = new JLabel();

  StatusLine() {
    super(new BorderLayout());
    add(state, BorderLayout.WEST);
    add(message, BorderLayout.EAST);
  }

  final void setMessage(String text) {
    message.setForeground(Color.BLACK);
    message.setText(text);
  }

  final void clear() {
    setMessage("");
  }

  final void error(String text) {
    message.setForeground(Color.RED);
    message.setText(text);
  }
}
