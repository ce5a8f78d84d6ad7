/*
 * Lists the recovery request codes 0 to 11 as bytes, with a names array whose indexes match the
 * codes.
 */
package calrenix.acc.shared.recovery;

public final class Request {
  private Request() { }
  public static final byte NONE = 0;
  public static final byte Status = 1;
  public static final byte Reset = 2;
  public static final byte VerifyBlock = 3;
  public static final byte BufAppend = 4;
  public static final byte BufWrite = 5;
  public static final byte ExecBuf = 6;
  public static final byte ExecBlock = 7;
  public static final byte FileList = 8;
  public static final byte FileRead = 9;
  public static final byte BufFileWrite = 10;
  public static final byte FileRemove = 11;

  public static final String names[] = { "NONE", "Status", "Reset", "VerifyBlock", "BufAppend", "BufWrite", "ExecBuf", "ExecBlock", "FileList", "FileRead", "BufFileWrite", "FileRemove", };

  /**
   * Indexes names directly, so name(Request.FileRead) returns "FileRead", while 12 or a negative
   * value throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
