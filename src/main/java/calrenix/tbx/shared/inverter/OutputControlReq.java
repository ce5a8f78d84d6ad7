/*
 * Request form of OutputControl, adding Message to the four output flags.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.Message;

public interface OutputControlReq
        extends OutputControl, Message {}
