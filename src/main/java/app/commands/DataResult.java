/*
 * Pairs a command's bytes with its error and compares received bytes against expected ones.
 * Equality looks only at the bytes and at the error's message from SimpleResult.message(), so
 * results from different commands can be equal. hashCode uses the same two fields.
 */
package app.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import modbus.ModbusException;

/** Data received by a command (or expected of it), with the error if any. */
final class DataResult implements CommandResult {
  private final Command command;
  final byte[] data;
  final ModbusException error;

  DataResult(Command command, byte[] data, ModbusException error) {
    this.command = command;
    this.data = data;
    this.error = error;
  }

  @Override
  public final ModbusException getError() {
    return error;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof DataResult)) {
      return false;
    }
    DataResult other = (DataResult) obj;
    return Arrays.equals(data, other.data)
        && Objects.equals(SimpleResult.message(error), SimpleResult.message(other.error));
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(data) * 31 + Objects.hashCode(SimpleResult.message(error));
  }

  /** Compares this received data with the expected data: a row per position of the longer. */
  List<ComparisonRow> compare(DataResult expected) {
    List<ComparisonRow> rows = new ArrayList<>();
    // With 3 bytes received and 4 expected there are 4 rows: positions 0 to 2 are NONE or WRONG,
    // and position 3 is MISSING with an empty got.
    for (int i = 0; i < Math.max(data.length, expected.data.length); i++) {
      // Each byte becomes two uppercase hex digits, so -1 becomes FF.
      String want = i < expected.data.length ? String.format("%02X", expected.data[i] & 0xFF) : "";
      String got = i < data.length ? String.format("%02X", data[i] & 0xFF) : "";
      CompareOutcome outcome = got.isEmpty() ? CompareOutcome.MISSING
          : want.isEmpty() ? CompareOutcome.EXTRA
          : got.equals(want) ? CompareOutcome.NONE : CompareOutcome.WRONG;
      // Read inputs are labelled by their address, other bytes by their position.
      int label = command instanceof ReadDiscreteInputsCommand
          ? ((ReadDiscreteInputsCommand) command).getAddress() + i : i;
      rows.add(new ComparisonRow(i, want, got, Integer.toString(label), outcome));
    }
    return rows;
  }
}
