/*
 * Lists the TDX service request codes 0 to 13 as bytes: control commands, event requests and later
 * settings, with a names array whose indexes match the codes.
 */
package calrenix.acc.shared.tdx.tdxservice;

public final class Request {
  private Request() { }
  public static final byte NONE = 0;
  // Testing control states
  public static final byte Start = 1;
  public static final byte Stop = 2;
  public static final byte SetGainR = 3;
  public static final byte SetGainX = 4;
  public static final byte SetInput = 5;
  public static final byte SetTestMode = 6;
  // Event Requests
  public static final byte DataReq = 7;
  public static final byte MeasureReq = 8;
  public static final byte StatusReq = 9;

  public static final byte SetEnableOutput = 10;
  public static final byte TemperatureReq = 11;
  public static final byte SetZRefExt = 12;
  public static final byte CalibrateCmx = 13;

  public static final String names[] = { "NONE", "Start", "Stop", "SetGainR", "SetGainX", "SetInput", "SetTestMode", "DataReq", "MeasureReq", "StatusReq", "SetEnableOutput", "TemperatureReq", "SetZRefExt", "CalibrateCmx", };

  /**
   * Indexes names directly, so name(Request.CalibrateCmx) returns "CalibrateCmx", while 14 or more
   * throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
