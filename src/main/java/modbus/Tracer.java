/*
 * Receives one formatted line of trace text per call.
 */
package modbus;

public interface Tracer {
  void trace(String line);
}
