/*
 * Exposes the TsxSharedConstants values through a concrete class that declares no members of its
 * own.
 */
package calrenix.acc.shared;

public class TsxShared implements TsxSharedConstants {

}
