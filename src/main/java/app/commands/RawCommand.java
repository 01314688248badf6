/*
 * Holds one raw Modbus request and its results. execute() builds a Master from the context's
 * settings, sends sendData as it stands, and keeps the reply or the error in result. initialResult
 * keeps the expected reply that was loaded with the command. writeTo() saves only initialResult,
 * so the last reply is never saved. equals() compares both results while hashCode() leaves them
 * out, so equal objects still hash alike.
 */
package app.commands;

import java.io.IOException;
import java.util.Arrays;

import modbus.Master;
import modbus.ModbusException;
import modbus.Tracer;
import modbus.Transport;
import xml.XmlWriter;

/** A command that sends a given request (unit id + PDU) and keeps the reply. */
final class RawCommand implements Command {
  private final String name;

  /**
   * Unit id in byte 0, then the PDU; execute() takes the slave id from byte 0.
   */
  byte[] sendData;

  boolean compareValues;

  /**
   * Set once from the expected bytes and the error given to the constructor.
   */
  private final DataResult initialResult;

  /**
   * Starts as initialResult and is replaced by each execute().
   */
  private DataResult result;

  RawCommand(String name, byte[] sendData, boolean compareValues, ModbusException error,
      byte[] expected) {
    this.name = name;
    this.sendData = sendData;
    this.compareValues = compareValues;
    initialResult = new DataResult(this, expected, error);
    result = initialResult;
  }

  @Override
  public final int hashCode() {
    int hash = 3;
    hash = hash * 29 + name.hashCode();
    hash = hash * 29 + Arrays.hashCode(sendData);
    hash = hash * 29 + (compareValues ? 1 : 0);
    return hash;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof RawCommand)) {
      return false;
    }
    RawCommand other = (RawCommand) obj;
    return other.name.equals(name) && Arrays.equals(other.sendData, sendData)
        && other.compareValues == compareValues && other.initialResult.equals(initialResult)
        && other.result.equals(result);
  }

  @Override
  public final String toString() {
    return name;
  }

  @Override
  public final String getDescription() {
    return "Raw Command";
  }

  @Override
  public final String getLookupKey() {
    return "raw";
  }

  @Override
  public final void execute(Transport transport, ExecutionContext context) {
    try {
      // The model supplies no data here; it only carries the tracer to the Master.
      Tracer tracer = context.getConnection().getTracer();
      MasterSettings settings = context.getMasterSettings();
      int timeout = settings.getTimeout().getValue();
      boolean stayConnected = (Boolean) settings.getStayConnected().getValue();
      boolean keepConnected = (Boolean) settings.getKeepConnected().getValue();
      boolean logPdus = (Boolean) settings.getLogPdus().getValue();
      // Masking turns the signed unit byte into 0..255, so 0xF7 (-9) gives slave 247.
      Master master = new Master(new BitFlagSource(false, tracer), transport,
          sendData[0] & 0xFF, timeout, stayConnected, keepConnected, logPdus);
      result = new DataResult(this, master.send(sendData), null);
    } catch (ModbusException e) {
      // A failed send still leaves a result: empty data plus the error, which ResultPanel shows in
      // place of data.
      result = new DataResult(this, new byte[0], e);
    }
  }

  @Override
  public final void writeTo(XmlWriter out) throws IOException {
    out.write("name", name);
    out.writeData("senddata", sendData);
    out.write("comparevalues", compareValues);
    out.startElement("result");
    out.writeData("data", initialResult.data);
    if (initialResult.error != null) {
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
