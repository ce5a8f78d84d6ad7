package calrenix.tbx.shared.hwctrl.led;

import java.util.List;

import calrenix.tbx.shared.Message;

/**
 * Beside the hwctrl messages that activates the hwctrl leds,
 * we also have the means to indicate that we do not
 * use the leds anymore, by pushing and
 * popping of the led state-hwctrl.
 */
public interface LedMsg {

  /**
   * Sets several LEDs with a single message, one LedMode per LED.
   */
  public interface LedReq extends Message {
    void setLeds(List<LedMode> leds);
    List<LedMode> getLeds();
  }

  //We push and pop the current led state
  //  via these requests ...
  public interface LedPush extends Message {}

  /**
   * Returns the LEDs to the state saved by the matching LedPush.
   */
  public interface LedPop extends Message {}

  public interface LedClear extends Message {}
}
