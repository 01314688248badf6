package app.commands;

import java.io.IOException;

import modbus.Master;
import modbus.ModbusException;
import modbus.Transport;
import uk.co.wingpath.util.ValueException;
import xml.XmlWriter;

/**
 * Function 2 read command. It keeps the read-back data as initialResult and the data from each run
 * as result.
 */
public final class ReadDiscreteInputsCommand implements Command {

  /** The name of the command. */
  private final String name;

  /** The slave id. */
  private final int slaveId;

  /** The address. */
  private final int address;

  /** The count. */
  private final int count;

  /** Whether to compare the received data with the block. */
  final boolean compareValues;
  
  /** The initial result of the command. */
  private final DataResult initialResult;

  /** The result of the command. */
  private DataResult result;

  /**
   * Construct the command.
   * 
   * @param name the name.
   * @param slaveId the slave id.
   * @param address the address.
   * @param count the count.
   * @param compareValues whether to compare the values on a read.
   * @param e the error.
   * @param initialData the result of reading back the command.
   */
  ReadDiscreteInputsCommand(String name, int slaveId, int address, int count,
      boolean compareValues, ModbusException e, byte[] initialData) {
    this.name = name;
    this.slaveId = slaveId;
    this.address = address;
    this.count = count;
    this.compareValues = compareValues;
    // initialData and e describe reading back the saved command.
    initialResult = new DataResult(this, initialData, e);
    result = initialResult;
  }

  /** @return the slave id. */
  public final int getSlaveId() {
    return slaveId;
  }

  /** @return the address. */
  public final int getAddress() {
    return address;
  }

  /** @return the count. */
  public final int getCount() {
    return count;
  }

  /** @return whether to compare values. */
  public final boolean isCompareValues() {
    return compareValues;
  }

  /** @return the data. */
  public final DataResult getCurrentData() {
    return result;
  }
  
  /** @return the initialResult. */
  public final DataResult getInitialData() {
    return initialResult;
  }

  /**
   * Compute the hash code, consistent with equals().
   * 
   * @return the hash code.
   */
  @Override
  public final int hashCode() {
    // Only the settings fields are hashed. equals() checks all of them as well, so equal objects
    // get equal hashes.
    int hash = 3;
    hash = hash * 29 + name.hashCode();
    hash = hash * 29 + slaveId;
    hash = hash * 29 + address;
    hash = hash * 29 + count;
    hash = hash * 29 + (compareValues ? 1 : 0);
    return hash;
  }

  /**
   * Compare two ReadDiscreteInputsCommands.
   * 
   * @param obj the object to compare.
   * @return true if the objects are equal.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (obj.getClass() != this.getClass()) {
      return false;
    }

    ReadDiscreteInputsCommand other = (ReadDiscreteInputsCommand) obj;

    if (!other.name.equals(this.name)) {
      return false;
    }
    if (other.slaveId != this.slaveId) {
      return false;
    }
    if (other.address != this.address) {
      return false;
    }
    if (other.count != this.count) {
      return false;
    }
    if (other.compareValues != this.compareValues) {
      return false;
    }
    // The results are part of equality, so one command can compare differently before and after
    // execute().
    if (!other.initialResult.equals(this.initialResult)) {
      return false;
    }
    if (!other.result.equals(this.result)) {
      return false;
    }

    return true;
  }

  @Override
  public final String toString() {
    return name;
  }

  @Override
  public final String getDescription() {
    return "2 Read Discrete Inputs";
  }

  @Override
  public final String getLookupKey() {
    // Element name used when CommandList writes this command. It matches function code 2 in the
    // description.
    return "cmd_2";
  }

  @Override
  public final void execute(Transport transport, ExecutionContext context) throws ValueException {
    // The buffer holds count bytes and is created before the try, so a failed read still reports
    // what it contains.
    final byte[] data = new byte[count];
    try {
      final BitArrayModel model = new BitArrayModel(address, data);
      final MasterSettings settings = context.getMasterSettings();
      final int timeout = settings.getTimeout().getValue();
      final boolean stayConnected = (Boolean) settings.getStayConnected().getValue();
      final boolean keepConnected = (Boolean) settings.getKeepConnected().getValue();
      final boolean logPdus = (Boolean) settings.getLogPdus().getValue();
      final Master master =
          new Master(model, transport, slaveId, timeout, stayConnected, keepConnected,
                            logPdus);
      master.readDiscreteInputs(address, count);
      result = new DataResult(this, data, null);
    } catch (ModbusException e) {
      // The ModbusException is kept in the result together with the buffer. ValueException
      // propagates to the caller.
      result = new DataResult(this, data, e);
    }
  }

  @Override
  public final void writeTo(XmlWriter out) throws IOException {
    out.write("name", name);
    out.write("slaveid", slaveId);
    out.write("address", address);
    out.write("count", count);
    out.write("comparevalues", compareValues);
    out.startElement("result");
    // Saves the initial data, not the latest run.
    out.writeData("data", initialResult.data);
    if (initialResult.error != null) {
      // The exception element is written only when there was an error.
      SimpleResult.writeException(out, initialResult.error);
    }
    out.endElement("result");
  }

  @Override
  public final CommandResult getInitialResult() {
    return initialResult;
  }
  
  @Override
  public final CommandResult getResult() {
    return result;
  }
}
