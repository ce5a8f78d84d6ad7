/*
 * Callback taking a control state change as the mode, channel and closed values that ControlEvent
 * carries.
 */
package calrenix.tbx.shared.hwctrl.ctrl;

import calrenix.tbx.shared.hwctrl.ctrl.ControlReq.ControlCh;
import calrenix.tbx.shared.hwctrl.ctrl.ControlReq.ControlMode;

public interface ControlListener {
  void onControlStateChanged(ControlMode mode, ControlCh ch, boolean closed);
}
