/*
 * Declares a public class with no fields, constructors or methods.
 */
package calrenix.trax.lib;

public class Mb {
}
