/*
 * A data source that reports one fixed bit state for every address: 0xFF when the flag is set and
 * 0x00 otherwise, with zero flags and a count of zero.
 */
package app.commands;

import modbus.DataSource;
import modbus.Tracer;

final class BitFlagSource extends DataSource {

  private boolean flag;

  BitFlagSource(boolean flag, Tracer next) {
    super(next, null);
    this.flag = flag;
    getSettings().getLimits().setMaxSize(65536);
  }

  @Override
  public final int getFlags(int address) {
    return 0;
  }

  @Override
  public final long getValue(int address) {
    if (flag) {
      return 0xFF;
    } else {
      return 0x00;
    }
  }

  @Override
  public final int getCount() {
    return 0;
  }
}
