/*
 * Builds an empty reset request and passes it to TsxVoidMessage with only the request builder and
 * type, no reply supplier or reply mapping.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tsx.Reset;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class ResetMessage extends TsxVoidMessage {
    ResetMessage(FbsServiceProvider<TsxService> service,SelectionKey selKey) {
        super(service,
            selKey,
            fbb -> {
                Reset.startReset(fbb);
                return Reset.endReset(fbb);
            },
            (byte) 2);
    }
}
