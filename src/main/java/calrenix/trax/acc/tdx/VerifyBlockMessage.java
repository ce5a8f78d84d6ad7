/*
 * Builds a recovery-service request of type 3 that carries a block name and its checksum bytes,
 * and reads the reply as a VerifyBlockReply.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.recovery.VerifyBlock;
import calrenix.acc.shared.recovery.VerifyBlockReply;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class VerifyBlockMessage extends RecoveryReplyMessage<VerifyBlock, VerifyBlockReply>
{

    VerifyBlockMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key,
        String name, byte[] checksum)
    {
        // The name string and checksum vector are created as arguments before createVerifyBlock
        // opens its table, which FlatBuffers requires.
        super(service,key, VerifyBlock::new,
            fbb -> VerifyBlock.createVerifyBlock(fbb, 0,
                fbb.createString(name),
                VerifyBlock.createChecksumVector(fbb, checksum)),
            r -> r.reply(new VerifyBlockReply()), (byte) 3);
    }
}
