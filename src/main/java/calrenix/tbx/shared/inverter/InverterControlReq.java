/*
 * Request form of InverterControl, adding Message to the same eight flags.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.Message;

public interface InverterControlReq
    extends InverterControl, Message {}
