package modbus;

/** Receives trace lines, such as logged PDUs. */
public interface Tracer {

  /** Takes one line. */
  void trace(String line);
}
