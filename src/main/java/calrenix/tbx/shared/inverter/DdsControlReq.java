/*
 * Request form of DdsControl, which adds Message to the shared generator settings.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.Message;

public interface DdsControlReq
        extends DdsControl, Message {}
