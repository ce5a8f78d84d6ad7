/*
 * Event reporting a control state change: the mode in effect, the channel concerned and its closed
 * flag, the same three values ControlReq carries.
 */
package calrenix.tbx.shared.hwctrl.ctrl;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.hwctrl.ctrl.ControlReq.ControlCh;
import calrenix.tbx.shared.hwctrl.ctrl.ControlReq.ControlMode;

/**
 *  The message that is sent
 *   during state changes.
 */
public interface ControlEvent extends MessageEvent {
  ControlMode getMode();
  void setMode(ControlMode mode);

  ControlCh getChannel();
  void setChannel(ControlCh ch);

  boolean getClosed();
  void setClosed(boolean closed);
}
