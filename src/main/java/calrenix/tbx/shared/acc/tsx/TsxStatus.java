package calrenix.tbx.shared.acc.tsx;

import calrenix.tbx.shared.Message;

/**
 * The type-safe interface for the TSX status.
 *
 */
public interface TsxStatus
    extends Message
{

}
