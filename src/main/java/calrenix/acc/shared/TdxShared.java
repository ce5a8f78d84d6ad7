/*
 * Exposes the TdxSharedConstants values through a concrete class that declares no members of its
 * own.
 */
package calrenix.acc.shared;

public class TdxShared implements TdxSharedConstants {

}
