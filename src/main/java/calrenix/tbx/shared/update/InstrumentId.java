/*
 * Lets a message carry the identifier of its target instrument.
 */
package calrenix.tbx.shared.update;

public interface InstrumentId {
  void setInstrumentId(String instrumentId);
  String getInstrumentId();
}
