/*
 * Exposes the AccSharedConstants values through a concrete class that declares no members of its
 * own.
 */
package calrenix.acc.shared;

public class AccShared implements AccSharedConstants {

}
