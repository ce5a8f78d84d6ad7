/*
 * Three input selections: NONE, REFIN and DIVIN.
 */
package calrenix.tbx.shared.test.tandelta;

public enum TdxInput {
    NONE, REFIN, DIVIN
}
