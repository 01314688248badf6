package modbus;

/** Supplies the values a master writes and receives the values it reads. */
public abstract class DataSource {

  private final Tracer tracer;
  private final DataSettings settings;

  /** Creates one; null settings gives fresh ones. */
  protected DataSource(Tracer tracer, DataSettings settings) {
    this.tracer = tracer;
    this.settings = settings != null ? settings : new DataSettings();
  }

  /** Gives the tracer, which may be null. */
  public final Tracer getTracer() {
    return tracer;
  }

  /** Gives the settings. */
  public final DataSettings getSettings() {
    return settings;
  }

  /** Gives the flags of an address. */
  public abstract int getFlags(int address);

  /** Gives the value to write at an address. */
  public abstract long getValue(int address);

  /** Gives the number of values. */
  public abstract int getCount();

  /** Takes a value read from an address. */
  public void setValue(int address, long value) {
    // Sources that only supply values ignore read data.
  }
}
