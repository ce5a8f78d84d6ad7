/*
 * Declares a public class that has no fields, methods or constructors of its own.
 */
package calrenix.acc.shared;

public class TsxSharedJNI {
}
