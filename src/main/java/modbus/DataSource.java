/*
 * Base class for a Master's data model. Subclasses supply per-address values, flags and a count,
 * and may override setValue() to keep the values read.
 */
package modbus;

/** Supplies the values a master writes and receives the values it reads. */
public abstract class DataSource {
  private final Tracer tracer;
  private final DataSettings settings;

  protected DataSource(Tracer tracer, DataSettings settings) {
    this.tracer = tracer;
    // A null settings argument gets a fresh default DataSettings, so getSettings() never returns
    // null.
    this.settings = settings != null ? settings : new DataSettings();
  }

  public final Tracer getTracer() {
    return tracer;
  }

  public final DataSettings getSettings() {
    return settings;
  }

  public abstract int getFlags(int address);

  public abstract long getValue(int address);

  public abstract int getCount();

  /** Takes a value read; sources that only supply values ignore it. */
  public void setValue(int address, long value) {
  }
}
