package calrenix.tbx.shared.hwctrl.ctrl;

import calrenix.tbx.shared.MessageReq;

/**
 * Settings for control inputs, and
 *  the execution of control setup-changes.
 */
public interface ControlReq extends MessageReq<ControlReply> {

  /** This enum has the control channels ... */
  enum ControlCh {
    /**
     * There are exactly two channels, and every ControlMode sets both of them.
     */
    CHANNEL1, CHANNEL2
  }

  /** This enum has the states of the two control buttons */
  enum ControlMode {
    /**
     * Each name gives CH1 first, then CH2. These first four set each channel NATURALLY open or
     * closed.
     */
    NATURALLY_CH1OPEN_CH2CLOSE,   //One each input
    NATURALLY_CH1CLOSE_CH2OPEN,   //One each input
    NATURALLY_CH1CLOSE_CH2CLOSE,  //One each input
    NATURALLY_CH1OPEN_CH2OPEN,    //One each input
    /**
     * From here on, at least one channel is TOGGLE. The last constant toggles both.
     */
    TOGGLE_CH1_NATURALLY_CH2OPEN,
    TOGGLE_CH1_NATURALLY_CH2CLOSE,
    NATURALLY_CH1OPEN_TOGGLE_CH2,
    NATURALLY_CH1CLOSE_TOGGLE_CH2,
    TOGGLE_CH1_TOGGLE_CH2;
  }

  /**
   * The action tells the hwctrl server what to do with this request, so set it on every request.
   */
  enum Action {
    SETUP,  //Transfer setup to hwctrl server
    STATE   //Request state from hwctrl server
  }

  /** Here is where we activate the LED indication. */
  boolean getLedIndication();

  /** Here is where we activate the LED indication. */
  void setLedIndication(boolean onOff);

  /** Here we get the action of the request ... */
  Action getAction();
  /** Here we set the action of the request ... */
  void setAction(Action action);

  /** Here we get the reset period of one ctrl channels for CH1 */
  int getCh1ResetTime();
  /** Here we set the reset period of one ctrl channels for CH1 */
  void setCh1ResetTime(int active);

  /** Here we get the reset period of one ctrl channels for CH2 */
  int getCh2ResetTime();
  /** Here we set the reset period of one ctrl channels for CH2 */
  void setCh2ResetTime(int active);

  /** Here we get the mode for the control channel. */
  ControlMode getMode();

  /** Here we set the mode for the control channel. */
  void setMode(ControlMode mode);

  /** This selects the channel for the following output */
  ControlCh getChannel();

  /** This selects the channel for the following output */
  void setChannel(ControlCh ch);

  /** If the selected channel is given the closed flag,
   *  we close this channel, otherwise we open the
   *  channel. */
  boolean getClosed();

  /** If the selected channel is given the closed flag,
   *  we close this channel, otherwise we open the
   *  channel. */
  void setClosed(boolean closed);
}
