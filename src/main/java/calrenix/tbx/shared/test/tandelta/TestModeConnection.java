/*
 * Connection kinds that TestMode derives from a name prefix: none, measure or guard.
 */
package calrenix.tbx.shared.test.tandelta;

public enum TestModeConnection {
    NO_CONNECTION, MEASURE, GUARD
}
