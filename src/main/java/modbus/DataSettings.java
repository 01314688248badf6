/*
 * Owns one Limits object for a data source's settings.
 */
package modbus;

public final class DataSettings {
  private final Limits limits = new Limits();

  public Limits getLimits() {
    return limits;
  }
}
