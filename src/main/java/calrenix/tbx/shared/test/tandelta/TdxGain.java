/*
 * Gain choices: automatic, or one of six fixed levels from GAIN_0 to GAIN_5.
 */
package calrenix.tbx.shared.test.tandelta;

public enum TdxGain {
    AUTO, GAIN_0, GAIN_1, GAIN_2, GAIN_3, GAIN_4, GAIN_5
}
