package modbus;

/** Size limit of a data source. */
public final class Limits {

  private int maxSize;

  /** Sets the largest size. */
  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }
}
