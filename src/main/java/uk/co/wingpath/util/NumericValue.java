/*
 * An immutable long with value equality. toString(radix) formats it in any base; for example, 255
 * in radix 16 gives "ff".
 */
package uk.co.wingpath.util;

public final class NumericValue {
  private final long value;

  public NumericValue(long value) {
    this.value = value;
  }

  public long longValue() {
    return value;
  }

  public String toString(int radix) {
    return Long.toString(value, radix);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof NumericValue && ((NumericValue) obj).value == value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(value);
  }
}
