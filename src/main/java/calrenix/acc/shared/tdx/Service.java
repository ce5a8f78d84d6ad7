/*
 * Lists the union tags for the payload a Tdx message carries: 0 for none and 1 for the TdxService
 * variant, with names indexed by tag.
 */
package calrenix.acc.shared.tdx;

public final class Service {
  private Service() { }
  public static final byte NONE = 0;
  public static final byte calrenix_acc_shared_tdx_tdxservice_TdxService = 1;

  public static final String names[] = { "NONE", "calrenix_acc_shared_tdx_tdxservice_TdxService", };

  public static String name(int e) { return names[e]; }
}
