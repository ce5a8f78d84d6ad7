/*
 * Exposes the traxhwmodConstants values by implementing that interface, with no members of its
 * own.
 */
package calrenix.trax.lib;

public class traxhwmod implements traxhwmodConstants {
}
