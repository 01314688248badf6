package app.commands;

import uk.co.wingpath.util.ValueException;

/** The radixes a register value may be shown in, and their saved names. */
final class Radix {

  private static final int[] RADIXES = {2, 10, 16};
  private static final String[] NAMES = {"binary", "decimal", "hex"};

  private Radix() {
  }

  static String getName(int radix) {
    for (int i = 0; i < RADIXES.length; i++) {
      if (RADIXES[i] == radix) {
        return NAMES[i];
      }
    }
    throw new IllegalArgumentException("Radix " + radix);
  }

  static int getRadix(String name) throws ValueException {
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES[i].equals(name)) {
        return RADIXES[i];
      }
    }
    throw new ValueException("Bad radix: '" + name + "'");
  }
}
