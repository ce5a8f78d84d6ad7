/*
 * Sends an ExecBuf request with no arguments to the recovery service and takes an ExecBufReply.
 * Unlike the append and file-write messages, it keeps the superclass timeout.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.ExecBuf;
import calrenix.acc.shared.recovery.ExecBufReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class ExecBufMessage extends RecoveryReplyMessage<ExecBuf, ExecBufReply> {

    ExecBufMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key) {
        super(service, key, ExecBuf::new,
                fbb -> ExecBuf.createExecBuf(fbb, 0),
                r -> r.reply(new ExecBufReply()),
                (byte) 6
        );
    }
}
