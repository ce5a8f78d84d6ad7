/*
 * Sends an ExecBlock request with a name string to the recovery service and reads an
 * ExecBlockReply back, with no timeout override of its own.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.ExecBlock;
import calrenix.acc.shared.recovery.ExecBlockReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class ExecBlockMessage extends RecoveryReplyMessage<ExecBlock, ExecBlockReply> {

    ExecBlockMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key, String name) {
        super(service, key, ExecBlock::new,
                fbb -> ExecBlock.createExecBlock(fbb, 0, fbb.createString(name)),
                r -> r.reply(new ExecBlockReply()),
                (byte) 7
        );
    }
}
