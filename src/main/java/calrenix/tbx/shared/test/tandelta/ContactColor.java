/*
 * Two contact colors. TestMode marks each one as active or inactive.
 */
package calrenix.tbx.shared.test.tandelta;

public enum ContactColor {
    RED, BLUE
}
