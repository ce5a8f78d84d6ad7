/*
 * Event form of DdsControl, which adds MessageEvent to the shared generator settings.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.MessageEvent;

public interface DdsControlEvent
        extends DdsControl, MessageEvent {}
