/*
 * The slave id editor. Its field is bounded 0 to 255, and its target starts at 1 and is updated
 * only on final edits.
 */
package app.commands;

import javax.swing.JLabel;
import javax.swing.JPanel;

import event.ValueListener;
import gui.IntField;

final class OutputForm extends JPanel {
  final IntOption target = new IntOption(1);
  final IntField field = new IntField(0, 255, 6);
  final ValueListener listener;

  OutputForm(ValueListener listener) {
    this.listener = listener;
    field.addValueListener(new OutputFieldListener(this));
    add(new JLabel("Slave ID"));
    add(field);
  }
}
