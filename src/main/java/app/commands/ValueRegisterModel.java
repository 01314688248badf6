/*
 * Exposes one NumericValue to a Master as a single register. Every address reads that value with
 * no flags, and the inherited setValue() drops any values read back.
 */
package app.commands;

import modbus.DataSource;
import modbus.Tracer;
import uk.co.wingpath.util.NumericValue;

final class ValueRegisterModel extends DataSource {
  private final NumericValue value;

  ValueRegisterModel(NumericValue value, Tracer tracer) {
    super(tracer, null);
    this.value = value;
  }

  @Override
  public final long getValue(int address) {
    return value.longValue();
  }

  @Override
  public final int getFlags(int address) {
    return 0;
  }

  @Override
  public final int getCount() {
    return 1;
  }
}
