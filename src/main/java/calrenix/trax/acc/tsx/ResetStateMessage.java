/*
 * Sends an empty reset-state request via TsxReplyMessage; the reply is read out of the request
 * table that comes back in the service envelope.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tsx.ResetState;
import calrenix.acc.shared.tsx.ResetStateReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class ResetStateMessage extends TsxReplyMessage<ResetState,ResetStateReply> {
    ResetStateMessage(FbsServiceProvider<TsxService> service,SelectionKey selKey) {
        super(service,
            selKey,
            ResetState::new,
            fbb -> {
                ResetState.startResetState(fbb);
                return ResetState.endResetState(fbb);
            },
            r-> r.reply(new ResetStateReply()),
            (byte) 7);
    }

}
