package calrenix.tbx.shared.display;

import calrenix.tbx.shared.Message;

/**
 * Messages related to the touchscreen calibration
 */
public interface TouchscreenCalMessage {

    /**
     * Carries no fields; the message type alone is the request.
     */
    public interface Run extends Message {}

}
