package app.commands;

import java.io.IOException;

import modbus.Master;
import modbus.ModbusException;
import modbus.Tracer;
import modbus.Transport;
import uk.co.wingpath.util.NumericValue;
import uk.co.wingpath.util.ValueType;
import xml.XmlWriter;

/** A class to hold the details of a write holding register command. */
public final class WriteRegisterCommand implements Command {
  /** The name of the command. */
  private final String name;

  /** The slave id. */
  private final int slaveId;

  /** The address. */
  private final int address;

  /** The type. */
  private final ValueType type;

  /** The radix. */
  private final int radix;

  /** The value. */
  private final NumericValue xValue;
  
  /** The initial result of the command. */
  private final SimpleResult initialResult;

  /** The result of the command. */
  private SimpleResult result;

  /**
   * Construct the command.
   * 
   * @param name the name.
   * @param slaveId the slave id.
   * @param address the address.
   * @param type the type.
   * @param radix the radix.
   * @param xValue the value.
   * @param e the error from reading back the command if any else null.
   */
  WriteRegisterCommand(String name, int slaveId, int address, ValueType type, int radix, NumericValue xValue,
                               ModbusException e) {
    this.name = name;
    this.slaveId = slaveId;
    this.address = address;
    this.type = type;
    this.radix = radix;
    this.xValue = xValue;
    // initialResult comes from reading back the saved command. result starts equal to it and is
    // replaced by each execute().
    initialResult = SimpleResult.of(e);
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

  /** @return the register type. */
  public final ValueType getType() {
    return type;
  }

  /** @return the radix. */
  public final int getRadix() {
    return radix;
  }

  /** @return the value to be written to the register. */
  public final NumericValue getXValue() {
    return xValue;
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
    hash = hash * 29 + type.hashCode();
    hash = hash * 29 + radix;
    hash = hash * 29 + xValue.hashCode();
    return hash;
  }

  /**
   * Compare two WriteRegisterCommands for equality.
   * 
   * @param obj the object to be compared to this.
   * @return true if this object is equivalent to the argument, otherwise false.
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

    WriteRegisterCommand other = (WriteRegisterCommand) obj;

    if (!other.name.equals(this.name)) {
      return false;
    }
    if (other.slaveId != this.slaveId) {
      return false;
    }
    if (other.address != this.address) {
      return false;
    }
    if (other.type != this.type) {
      return false;
    }
    if (other.radix != this.radix) {
      return false;
    }
    if (!other.xValue.equals(this.xValue)) {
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
    // CommandList uses this as the command's unique name key.
    return name;
  }

  @Override
  public final String getDescription() {
    return "6 Write Single Holding Register";
  }

  @Override
  public final String getLookupKey() {
    // Element name used when CommandList writes this command. It matches function code 6 in the
    // description.
    return "cmd_6";
  }

  @Override
  public final void execute(Transport transport, ExecutionContext context) {
    try {
      // Settings are read on every run, so changes take effect on the next execute().
      final Tracer tracer = context.getConnection().getTracer();
      final MasterSettings settings = context.getMasterSettings();
      final int timeout = settings.getTimeout().getValue();
      final boolean stayConnected = (Boolean) settings.getStayConnected().getValue();
      final boolean keepConnected = (Boolean) settings.getKeepConnected().getValue();
      final boolean logPdus = (Boolean) settings.getLogPdus().getValue();
      final Master master =
          new Master(new ValueRegisterModel(xValue, tracer), transport, slaveId, timeout, stayConnected, keepConnected,
                            logPdus);
      master.writeSingleRegister(address);
      // Success replaces any earlier error. A ModbusException is stored in result rather than
      // thrown.
      result = SimpleResult.OK;
    } catch (ModbusException e) {
      result = SimpleResult.of(e);
    }
  }

  @Override
  public final void writeTo(XmlWriter out) throws IOException {
    // Saves initialResult, not the latest result, so the outcome of a run is not persisted.
    out.write("name", name);
    out.write("slaveid", slaveId);
    out.write("address", address);
    out.write("type", type.toString());
    // The radix is saved by name through Radix.getName(), not as a number.
    out.write("radix", Radix.getName(radix));
    out.write("xvalue", xValue, 16);
    out.write("result", initialResult);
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
