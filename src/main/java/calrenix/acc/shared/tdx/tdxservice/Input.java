/*
 * Lists the selectable source signals, None, RefIn and DivIn, as bytes 0 to 2, with matching
 * names.
 */
package calrenix.acc.shared.tdx.tdxservice;

/**
 * Selects source signal
 */
public final class Input {
  private Input() { }
  public static final byte None = 0;
  public static final byte RefIn = 1;
  public static final byte DivIn = 2;

  public static final String names[] = { "None", "RefIn", "DivIn", };

  public static String name(int e) { return names[e]; }
}
