package calrenix.tbx.shared.hwctrl.led;

/**
 * One LED setting: which LED it is, whether it is on, and an int blink value.
 */
public interface LedMode {
  /**
   * The constants are grouped in three columns, in the order listed. The comments above each group
   * name its column.
   */
  enum LedEnum {
    //First column ....
    MOTION_LED,
    CTRL1_LED,
    CTRL2_LED,
    TRIG_LED,
    TIMA_LED,
    TIMB_LED,
    TIMC_LED,
    SAFETY_LED,
    R1_LED,
    R2_LED,
    //Second column ....
    ANA1_LED,
    ANA2_LED,
    ANA3_LED,
    ANA4_LED,
    ANA1U_LED,
    ANA2U_LED,
    ANA3U_LED,
    ANA4U_LED,
    ANA1I_LED,
    ANA2I_LED,
    ANA3I_LED,
    ANA4I_LED,
    //Motion-system LEDs, third column
    R_LED,            //Calculate Resistance
    HV_LED,           //DC HV Output
    DC_16A_LED,       //DC Current
    DC_100A_G_LED,    //DC High current
    AC_500A_LED,      //AC Current
    DC_300V_LED,      //DC Voltage
    AC_250V_LED,      //AC Voltage
    LINK_G_LED,       //Communication with PC, Green
    LINK_R_LED,       //Communication with PC, Red
    ACTIVE_R_LED,     //Motion system active
    WARNING_O_LED,    //Bad performance, Orange
    ENCODER_LED,      //Encoder feedback
    AC_200A_LED,      //Normal AC Current
  }

  void setLedEnum(LedEnum ledEnum);
  LedEnum getLedEnum();

  void setOn(boolean on);
  boolean isOn();

  void setBlink(int blink);
  int getBlink();
}
