/*
 * Event form of InverterControl, adding MessageEvent to the same eight flags.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.MessageEvent;

public interface InverterControlEvent
    extends InverterControl, MessageEvent {}
