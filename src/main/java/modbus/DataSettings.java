package modbus;

/** Settings of a data source. */
public final class DataSettings {

  private final Limits limits = new Limits();

  /** Gives the limits. */
  public Limits getLimits() {
    return limits;
  }
}
