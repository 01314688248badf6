/*
 * Presents a byte array as a data source that starts at address: the value for address a is kept
 * in data[a - address], so with address 100 the value for 102 is data[2].
 */
package app.commands;

import modbus.DataSource;

final class BitArrayModel extends DataSource {
  private final int address;
  private final byte[] data;

  BitArrayModel(int address, byte[] data) {
    super(null, null);
    this.address = address;
    this.data = data;
  }

  @Override
  public final void setValue(int a, long value) {
    data[a - address] = (byte) value;
  }

  @Override
  public final long getValue(int a) {
    // The stored byte is sign-extended, so a stored 0xFF reads back as -1.
    return data[a - address];
  }

  @Override
  public final int getFlags(int a) {
    return 0;
  }

  @Override
  public final int getCount() {
    return data.length;
  }
}
