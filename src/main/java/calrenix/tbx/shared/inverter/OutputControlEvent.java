/*
 * Event form of OutputControl, adding MessageEvent to the four output flags.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.MessageEvent;

public interface OutputControlEvent
        extends OutputControl, MessageEvent {}
