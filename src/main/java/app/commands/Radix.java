/*
 * Converts between radix numbers and the names binary, decimal and hex used in files.
 */
package app.commands;

import uk.co.wingpath.util.ValueException;

final class Radix {
  private Radix() {
  }

  static String getName(int radix) {
    // Any radix other than 2 or 10, such as 8, is named hex.
    return radix == 2 ? "binary" : radix == 10 ? "decimal" : "hex";
  }

  static int getRadix(String name) throws ValueException {
    // Names must match exactly, and hex maps to 16.
    if (!name.matches("binary|decimal|hex")) {
      throw new ValueException("Bad radix: '" + name + "'");
    }
    return name.equals("binary") ? 2 : name.equals("decimal") ? 10 : 16;
  }
}
