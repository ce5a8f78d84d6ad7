/*
 * Byte request codes 0 to 9 with 0 as NONE, kept contiguous so that each code is the index of its
 * name. Because name takes an int, a byte code widens directly: name(Request.WriteSerial) returns
 * "WriteSerial", while any value outside 0 to 9, a negative byte included, throws
 * ArrayIndexOutOfBoundsException.
 */
package calrenix.acc.shared.tsx;

public final class Request {
  private Request() { }
  public static final byte NONE = 0;
  public static final byte Status = 1;
  public static final byte Reset = 2;
  public static final byte WriteFlash = 3;
  public static final byte FinishWriteFlash = 4;
  public static final byte DisableSafeMode = 5;
  public static final byte SetupRelays = 6;
  public static final byte ResetState = 7;
  public static final byte DischargeEventReq = 8;
  public static final byte WriteSerial = 9;

  public static final String[] names = { "NONE", "Status", "Reset", "WriteFlash", "FinishWriteFlash", "DisableSafeMode", "SetupRelays", "ResetState", "DischargeEventReq", "WriteSerial", };

  public static String name(int e) { return names[e]; }
}
