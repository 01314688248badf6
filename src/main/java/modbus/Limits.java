/*
 * Holds a maximum size that callers set through one setter.
 */
package modbus;

public final class Limits {
  /**
   * Stays zero until setMaxSize is called.
   */
  private int maxSize;

  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }
}
