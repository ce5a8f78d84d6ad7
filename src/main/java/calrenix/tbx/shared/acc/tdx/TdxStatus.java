/*
 * Lists the TDX instrument states that TdxEvent carries in its status field.
 */
package calrenix.tbx.shared.acc.tdx;

/**
 * The TDX status
 */
public enum TdxStatus
{
    IDLE,
    MEASURING,
    UNAVAILABLE,
    UPDATE_REQUIRED,
    DOWNGRADE_FAILURE,
    UPDATE_EXCEPTION
}
