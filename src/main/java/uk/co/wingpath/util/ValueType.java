/*
 * An enum's toString() gives the constant's name, so renaming a constant changes the saved text.
 */
package uk.co.wingpath.util;

/** The types of a register's value. A type is saved by its toString(). */
public enum ValueType {
  INT16,
  UINT16,
  ;
}
